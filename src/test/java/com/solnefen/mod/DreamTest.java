/*
 * Exercises the dream cycle on the server: sleeping rolls the player into a scene, the move to the
 * dream level happens only after server.m_18699_ runs, and an exit block, falling below the floor
 * or death each wake the player at the saved return point. dreamer forces a dream with
 * DreamSleepHandler.triggerDream, and assertWokeAtReturnPoint checks the common result of waking:
 * sanity, flags, position, packets and the client copy.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.capability.EchoSanity;
import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.event.DreamExitHandler;
import com.solnefen.mod.event.DreamSleepHandler;
import com.solnefen.mod.network.DreamStatePacket;
import com.solnefen.mod.network.ObserverProximityPacket;
import com.solnefen.mod.network.SanitySyncPacket;
import com.solnefen.mod.world.LiminalSceneBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DreamTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /** Sleeps until the 80% roll takes the player into a dream; returns the ticks slept. */
    private static int sleepUntilDreaming(ServerPlayer player) {
        player.m_5802_(player.m_20183_());
        int ticks = 0;
        // Capped at 6000 ticks, so a roll that never succeeds ends the loop instead of hanging the
        // test.
        while (!sanity(player).isInDream() && ticks < 6000) {
            player.m_8119_();
            ticks++;
        }
        return ticks;
    }

    private static ServerPlayer dreamer(String name) {
        ServerPlayer player = join(name, 12.3, 64, -7.8);
        DreamSleepHandler.triggerDream(player);
        server.m_18699_();
        assertSame(dream, player.m_9236_());
        return player;
    }

    private static void assertWokeAtReturnPoint(ServerPlayer player) {
        EchoSanity sanity = sanity(player);
        assertFalse(sanity.isInDream());
        assertEquals(-1, sanity.getDreamSceneId());
        assertEquals(88f, sanity.getSanity());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertSame(overworld, player.m_9236_());
        // The return point 12.3, -7.8 comes back as 12.5 and -7.5, the centre of its block, at a
        // height of 64.1.
        assertEquals(12.5, player.m_20185_());
        assertEquals(64.1, player.m_20186_(), 1e-9);
        assertEquals(-7.5, player.m_20189_());
        // Index 0 is the packet sent on entering and index 1 the one sent on leaving.
        DreamStatePacket last = sent(player, DreamStatePacket.class).get(1);
        assertFalse(last.inDream);
        assertEquals(-1, last.sceneId);
        assertFalse(sent(player, SanitySyncPacket.class).get(0).inDream);
        List<ObserverProximityPacket> proximities = sent(player, ObserverProximityPacket.class);
        assertEquals(0f, proximities.get(proximities.size() - 1).proximity, "the heartbeat goes on after waking");
        assertFalse(sanity(mc.f_91074_).isInDream());
    }

    @Test
    void sleepingSixtyTicksTakesThePlayerIntoABuiltSceneWithItsObservers() {
        ServerPlayer player = join("Sleeper", 12.3, 64, -7.8);
        int slept = sleepUntilDreaming(player);
        // Dream rolls happen only on multiples of 60 slept ticks.
        assertEquals(0, slept % 60);
        EchoSanity sanity = sanity(player);
        int scene = sanity.getDreamSceneId();
        assertTrue(scene >= 0 && scene <= 9);
        // The exact x and z are kept here and rounded to the block centre only on waking.
        assertEquals(12.3, sanity.getDreamReturnX());
        assertEquals(-7.8, sanity.getDreamReturnZ());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertFalse(player.m_5803_());
        assertSame(overworld, player.m_9236_());

        // Until this step the player stays in the overworld, asleep no longer but with the effect
        // already applied.
        server.m_18699_();
        // Scenes lie 2000 blocks apart on x, so scene 3 is built at x 6000.
        int bx = scene * 2000;
        BlockPos spawn = LiminalSceneBuilder.getSpawnPos(scene, bx);
        assertSame(dream, player.m_9236_());
        assertEquals(spawn.m_123341_() + 0.5, player.m_20185_());
        assertEquals(spawn.m_123342_() + 0.1, player.m_20186_(), 1e-9);
        assertFalse(dream.m_8055_(new BlockPos(bx, 64, 0)).m_60795_(), "scene not built");
        DreamStatePacket state = sent(player, DreamStatePacket.class).get(0);
        assertTrue(state.inDream);
        assertEquals(scene, state.sceneId);
        assertTrue(sanity(mc.f_91074_).isInDream());
        assertEquals(scene, sanity(mc.f_91074_).getDreamSceneId());
        long observers = dream.getAllEntities().stream().filter(e -> e instanceof ObserverEntity o && o.getSceneId() == scene).count();
        // Scene 7 spawns four observers, and every other scene one.
        assertEquals(scene == 7 ? 4 : 1, observers);

        DreamExitHandler.wakeFromDream(player);
        player.m_5802_(player.m_20183_());
        // 5990 sleeping ticks right after waking bring no dream, yet continuing to sleep does
        // within 6000 more.
        for (int tick = 0; tick < 5990; tick++) player.m_8119_();
        assertFalse(sanity.isInDream(), "dreamt again within the cooldown");
        assertTrue(sleepUntilDreaming(player) < 6000);
    }

    @Test
    void standingOnTheExitWakesThePlayerAtTheReturnPoint() {
        ServerPlayer player = dreamer("Exit");
        player.m_6034_(500, 80, 500);
        ObserverEntity observer = spawn(ModEntities.OBSERVER.get(), dream, 507, 80, 500);
        player.m_8119_();
        assertTrue(sanity(player).isInDream());
        dream.m_7731_(new BlockPos(500, 79, 500), Blocks.f_50074_.m_49966_(), 2);
        // One tick at 500, 80, 500 keeps the dream; with the block set below at y 79, the next
        // tick wakes the player.
        player.m_8119_();
        observer.m_146870_();
        assertWokeAtReturnPoint(player);
    }

    @Test
    void fallingUnderTheFloorWakesThePlayer() {
        ServerPlayer player = dreamer("Faller");
        player.m_6034_(600, -62, 600);
        player.m_8119_();
        assertTrue(sanity(player).isInDream());
        // y -62 keeps the dream but -62.5 wakes, and health 3 comes back as 20.
        player.m_6034_(600, -62.5, 600);
        player.m_21153_(3f);
        player.m_8119_();
        assertWokeAtReturnPoint(player);
        assertEquals(20f, player.m_21223_());
    }

    @Test
    void dyingInTheDreamIsCanceledAndWakesThePlayer() {
        ServerPlayer player = dreamer("Dreamer");
        player.m_6034_(700, 80, 700);
        player.m_21153_(0f);
        // In a dream post returns true and health returns to 20; a player in the dream level who
        // is not dreaming gets false.
        assertTrue(post(new LivingDeathEvent(player, new DamageSource(null))));
        assertEquals(20f, player.m_21223_());
        assertWokeAtReturnPoint(player);

        ServerPlayer awake = join("Awake", 0, 64, 0);
        awake.m_8999_(dream, 800, 80, 800, 0f, 0f);
        assertFalse(post(new LivingDeathEvent(awake, new DamageSource(null))));
    }
}
