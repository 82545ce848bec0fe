/*
 * Follows the client music loop tick by tick. No mod music plays before tick 1200, and then one
 * solnefen horror_ambient track plays with m_7769_ at 0.65 and is not restarted while it is
 * active. After that track is stopped, the next one starts between 2400 and 7199 ticks later.
 * Music stops one tick after the local player enters a dream or the player is set to null.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverworldMusicTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    /**
     * Keeps only sounds in the MUSIC source, so other sounds the sound manager recorded do not
     * count.
     */
    private static List<SoundInstance> music(List<SoundInstance> sounds) {
        return sounds.stream().filter(s -> s.m_8070_() == SoundSource.MUSIC).toList();
    }

    @Test
    void modTracksPlayOneAtATimeAndStopOnLeavingOrDreaming() {
        join("Listener", 0, 64, 0);
        clientTicks(1199);
        assertTrue(music(mc.m_91106_().played).isEmpty());
        clientTicks(1);
        SoundInstance track = music(mc.m_91106_().active).get(0);
        assertEquals("solnefen", track.m_7904_().m_135827_());
        assertTrue(track.m_7904_().m_135815_().startsWith("music.horror_ambient_"));
        assertEquals(0.65f, track.m_7769_());
        // 10000 more ticks must not add a second track while the first is still active.
        clientTicks(10000);
        assertEquals(1, music(mc.m_91106_().played).size());

        mc.m_91106_().m_120399_(track);
        clientTicks(2399);
        assertEquals(1, music(mc.m_91106_().played).size());
        clientTicks(4800);
        assertEquals(2, music(mc.m_91106_().played).size());
        assertEquals(1, music(mc.m_91106_().active).size());

        sanity(mc.f_91074_).setInDream(true);
        clientTicks(1);
        assertTrue(music(mc.m_91106_().active).isEmpty());
        sanity(mc.f_91074_).setInDream(false);
        // A track must be playing again within 1200 ticks of leaving the dream.
        clientTicks(1200);
        assertEquals(1, music(mc.m_91106_().active).size());

        // With no local player, the active track must be gone after the next tick.
        mc.f_91074_ = null;
        clientTicks(1);
        assertTrue(music(mc.m_91106_().active).isEmpty());
    }
}
