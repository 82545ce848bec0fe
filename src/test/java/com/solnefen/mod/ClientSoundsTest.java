/*
 * Checks client sound behaviour: which music and records may play, dream ambience per scene, a
 * heartbeat whose rate follows observer proximity, and the stutter's sounds and paused ticks.
 * Packets go to one joined player, and played counts the sounds started so far, so tests compare
 * counts or read indexes past earlier plays.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.network.ObserverProximityPacket;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.network.StutterClientPacket;

import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientSoundsTest {
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        load();
        player = join("Listener", 0, 64, 0);
    }

    private static boolean plays(String id, SoundSource source) {
        SoundInstance sound = new SimpleSoundInstance(new ResourceLocation(id), source, 1f, 1f, RandomSource.m_216327_(),
                false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
        mc.m_91106_().m_120367_(sound);
        // The result of m_120403_ for an instance just passed to m_120367_ is read as whether the
        // sound may play.
        return mc.m_91106_().m_120403_(sound);
    }

    @Test
    void onlyTheModsOwnMusicAndRecordsPlay() {
        // Minecraft's own music and records are refused, while the mod's music and sources other
        // than these two pass.
        assertFalse(plays("minecraft:music.game", SoundSource.MUSIC));
        assertFalse(plays("minecraft:music_disc.cat", SoundSource.RECORDS));
        assertTrue(plays("solnefen:music.horror_ambient_1", SoundSource.MUSIC));
        assertTrue(plays("minecraft:ambient.cave", SoundSource.AMBIENT));
    }

    /** The ticks between the first few plays of a sound, over n client ticks. */
    private static List<Integer> gaps(SoundEvent sound, int n) {
        // Records each tick on which the play count grew, then returns the differences; two plays
        // on one tick count as one.
        List<Integer> at = new java.util.ArrayList<>();
        for (int tick = 0; tick < n; tick++) {
            int before = played(sound).size();
            clientTicks(1);
            if (played(sound).size() > before) at.add(tick);
        }
        List<Integer> gaps = new java.util.ArrayList<>();
        for (int i = 1; i < at.size(); i++) gaps.add(at.get(i) - at.get(i - 1));
        return gaps;
    }

    @Test
    void dreamAmbienceFollowsTheScene() {
        sanity(mc.f_91074_).setInDream(true);
        sanity(mc.f_91074_).setDreamSceneId(7);
        clientTicks(1);
        // Entering scene 7 starts both sounds on the first tick; afterwards the first repeats
        // every 200 to 399 ticks and the second every 80 to 199.
        assertEquals(1, played(SoundEvents.f_11919_).size());
        assertEquals(1, played(SoundEvents.f_11837_).size());
        assertTrue(gaps(SoundEvents.f_11919_, 3000).stream().allMatch(g -> g >= 200 && g <= 399));
        assertTrue(gaps(SoundEvents.f_11837_, 3000).stream().allMatch(g -> g >= 80 && g <= 199));

        sanity(mc.f_91074_).setDreamSceneId(1);
        sanity(mc.f_91074_).setInDream(false);
        clientTicks(1);
        // Leaving and re-entering the dream starts scene 1's sounds on the next tick.
        sanity(mc.f_91074_).setInDream(true);
        clientTicks(1);
        assertEquals(1, played(SoundEvents.f_11852_).size());
        assertTrue(played(SoundEvents.f_11851_).size() >= 1);
        sanity(mc.f_91074_).setInDream(false);
    }

    @Test
    void heartbeatQuickensWithProximity() {
        PacketHandler.sendToPlayer(new ObserverProximityPacket(0.05f), player);
        int before = played(SoundEvents.f_12554_).size();
        clientTicks(200);
        // At 0.05 no beat plays in 200 ticks.
        assertEquals(before, played(SoundEvents.f_12554_).size());

        PacketHandler.sendToPlayer(new ObserverProximityPacket(0.5f), player);
        clientTicks(1);
        SoundInstance beat = played(SoundEvents.f_12554_).get(before);
        // At 0.5 the first beat comes within one tick on the AMBIENT source, with m_7769_ 0.6 and
        // m_7783_ 0.65, and later beats are 36 ticks apart.
        assertEquals(0.6f, beat.m_7769_(), 1e-6);
        assertEquals(0.65f, beat.m_7783_(), 1e-6);
        assertEquals(SoundSource.AMBIENT, beat.m_8070_());
        assertEquals(List.of(36, 36), gaps(SoundEvents.f_12554_, 110));

        PacketHandler.sendToPlayer(new ObserverProximityPacket(1f), player);
        List<Integer> fast = gaps(SoundEvents.f_12554_, 100);
        // Only the last three gaps are checked, as the first after the change may still follow the
        // slower rhythm.
        assertEquals(List.of(12, 12, 12), fast.subList(fast.size() - 3, fast.size()));
        PacketHandler.sendToPlayer(new ObserverProximityPacket(0f), player);
    }

    @Test
    void stutterPlaysThreeSoundsThenPausesTicks() {
        // The packet plays its sounds at once; each of the next three client ticks then takes at
        // least 195 ms and the fourth under 150 ms, matching the 3 it carries.
        PacketHandler.sendToPlayer(new StutterClientPacket(3), player);
        assertEquals(1, played(SoundEvents.f_11913_).size());
        assertTrue(played(SoundEvents.f_11851_).size() >= 1);
        assertTrue(played(SoundEvents.f_12497_).size() >= 1);
        for (int tick = 0; tick < 3; tick++) {
            long start = System.nanoTime();
            clientTicks(1);
            assertTrue(System.nanoTime() - start >= 195_000_000L, "tick " + tick + " did not pause");
        }
        long start = System.nanoTime();
        clientTicks(1);
        assertTrue(System.nanoTime() - start < 150_000_000L);
    }
}
