/*
 * Tests the observer as a player in the dream sees it, and on its own. A helper puts a new player
 * into the dream level at a chosen x, with the dream flag set and a return point at 0, 64, 0. The
 * tests then move an observer and tick the player to check the proximity values sent, the
 * jumpscare and the wake-up back in the overworld. The last test checks that an observer drops a
 * set path, looks at a nearby player and turns down damage.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.network.JumpscarePacket;
import com.solnefen.mod.network.ObserverProximityPacket;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ObserverTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Callers pass widely separated x values, which keeps each test's observer away from other
     * tests' players.
     */
    private static ServerPlayer dreamingAt(String name, double x) {
        ServerPlayer player = join(name, 0, 64, 0);
        sanity(player).setInDream(true);
        sanity(player).setDreamReturn(0, 64, 0, 0f);
        player.m_8999_(dream, x, 64, 0, 0f, 0f);
        return player;
    }

    private static List<Float> proximities(ServerPlayer player) {
        return sent(player, ObserverProximityPacket.class).stream().map(p -> p.proximity).toList();
    }

    @Test
    void nearingObserverRaisesProximityThenJumpscaresAndWakes() {
        ServerPlayer player = dreamingAt("Stared", 500000);
        ObserverEntity observer = spawn(ModEntities.OBSERVER.get(), dream, 500015, 64, 0);
        // At 15 blocks the first value sent is 0.5.
        player.m_8119_();
        assertEquals(List.of(0.5f), proximities(player));
        // The values fit 1 minus distance over 30: 14.5 gives about 0.517 and 14.3 about 0.523.
        // Measured against the last value sent (0.5), the first change of 0.017 is held back and
        // the second of 0.023 goes out.
        observer.m_6034_(500014.5, 64, 0);
        player.m_8119_();
        assertEquals(1, proximities(player).size(), "a step of 0.017 was sent");
        observer.m_6034_(500014.3, 64, 0);
        player.m_8119_();
        assertEquals(2, proximities(player).size(), "a step of 0.023 was not sent");

        // At 3.5 blocks one jumpscare is sent, proximity is reported as 1.0 and one sound is
        // played.
        observer.m_6034_(500003.5, 64, 0);
        player.m_8119_();
        assertEquals(1, sent(player, JumpscarePacket.class).size());
        assertEquals(1.0f, proximities(player).get(proximities(player).size() - 1));
        assertEquals(1, played(SoundEvents.f_11837_).size());
        // For the 13 ticks after the jumpscare tick the player stays in the dream with no second
        // jumpscare, and on the 14th tick it is back in the overworld.
        for (int tick = 1; tick < 14; tick++) player.m_8119_();
        assertTrue(sanity(player).isInDream());
        assertEquals(1, sent(player, JumpscarePacket.class).size());
        player.m_8119_();
        assertFalse(sanity(player).isInDream());
        assertSame(overworld, player.m_9236_());
    }

    @Test
    void noObserverInRangeSendsZeroOnce() {
        ServerPlayer player = dreamingAt("Alone", 700000);
        // An observer 31 blocks away is out of range, and two ticks must still send a single 0,
        // not one per tick.
        spawn(ModEntities.OBSERVER.get(), dream, 700031, 64, 0);
        player.m_8119_();
        player.m_8119_();
        assertEquals(List.of(0f), proximities(player));
    }

    @Test
    void observerStaysFrozenLooksAtPlayersAndCannotBeHurt() {
        ServerPlayer player = join("Watcher", 900000, 64, 10);
        ObserverEntity observer = spawn(ModEntities.OBSERVER.get(), overworld, 900000, 64, 0);
        // The path set here must not survive one tick. After that tick the look target must be the
        // player 10 blocks away.
        observer.m_21573_().m_26519_(900010, 64, 0, 1.0);
        observer.m_8119_();
        assertTrue(observer.m_21573_().m_26571_());
        assertSame(player, observer.m_21563_().lookAt);
        assertFalse(observer.m_6469_(new DamageSource(player), 1000f));
        assertEquals(2048f, observer.m_21223_());
        assertFalse(observer.m_6094_());
        assertFalse(observer.m_6087_());
    }
}
