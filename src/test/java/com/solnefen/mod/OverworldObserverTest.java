/*
 * Lays two floors of different blocks, one around x 0 and one around x 10000, puts a player on
 * each and runs server ticks to see where overworld observers appear and when they go. Observers
 * near the first player may not appear before tick 1800. Each must stand at height 64, between
 * 34.5 and 50.8 blocks away and at negative z, and none may appear near the second player. The
 * test then turns the first player toward an observer and away, and finally moves that player far
 * off.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.entity.ObserverEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverworldObserverTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Places the block at y 63 over a 111 by 111 square centred on x cx and z 0, one below the
     * height the players join at.
     */
    private static void floor(int cx, Block block) {
        for (int x = cx - 55; x <= cx + 55; x++)
            for (int z = -55; z <= 55; z++) overworld.m_7731_(new BlockPos(x, 63, z), block.m_49966_(), 2);
    }

    private static List<ObserverEntity> observersNear(double x) {
        return overworld.m_45976_(ObserverEntity.class, new AABB(x - 60, -64, -60, x + 60, 320, 60));
    }

    /**
     * Passes atan2(-dx, dz) in degrees to m_146922_. For an observer straight toward negative z,
     * dx is 0 and dz is negative, which gives 180.
     */
    private static void faceObserver(ServerPlayer player, ObserverEntity observer) {
        double dx = observer.m_20185_() - player.m_20185_(), dz = observer.m_20189_() - player.m_20189_();
        player.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
    }

    @Test
    void observersAppearBehindOnSolidGroundAndGoWhenStaredAtOrAlone() {
        floor(0, Blocks.f_50222_);
        floor(10000, Blocks.f_49990_);
        ServerPlayer onLand = join("OnLand", 0, 64, 0);
        ServerPlayer onWater = join("OnWater", 10000, 64, 0);
        serverTicks(1799);
        assertTrue(observersNear(0).isEmpty());

        Set<ObserverEntity> seen = new HashSet<>();
        // Ticks up to 200000 times until three distinct observers have been seen, checking each
        // one only the first time it shows up.
        for (int tick = 0; tick < 200000 && seen.size() < 3; tick++) {
            serverTicks(1);
            for (ObserverEntity observer : observersNear(0)) {
                if (!seen.add(observer)) continue;
                assertEquals(64, observer.m_20186_());
                double distance = Math.hypot(observer.m_20185_(), observer.m_20189_());
                assertTrue(distance >= 34.5 && distance <= 50.8, "distance " + distance);
                // The player stands at z 0, so the assertion message reads negative z as behind
                // it.
                assertTrue(observer.m_20189_() < 0, "not behind the player");
            }
        }
        assertEquals(3, seen.size());
        assertTrue(observersNear(10000).isEmpty(), "an observer stood on water");

        ObserverEntity observer = observersNear(0).get(0);
        // Twenty ticks of facing the observer are not yet enough to remove it.
        faceObserver(onLand, observer);
        serverTicks(20);
        assertFalse(observer.m_213877_());
        // The player turns 180 degrees for one tick, then faces the observer again. The observer
        // must still be there after the first tick of facing and gone after the second.
        onLand.m_146922_(onLand.m_146908_() + 180f);
        serverTicks(1);
        faceObserver(onLand, observer);
        serverTicks(1);
        assertFalse(observer.m_213877_(), "a glance away did not count");
        serverTicks(1);
        assertTrue(observer.m_213877_());

        // Once the player is 500 blocks away, the observers near the origin must be gone within
        // one tick.
        onLand.m_6034_(0, 64, 500);
        serverTicks(1);
        assertTrue(observersNear(0).isEmpty());
    }
}
