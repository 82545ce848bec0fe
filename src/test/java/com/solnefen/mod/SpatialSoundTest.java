/*
 * Checks the client's ambient scares for a player standing at x 100.5, z -20.5 by posting client
 * ticks and reading every AMBIENT sound the stub sound manager recorded. Breathing is expected on
 * the 100th tick, a creak on the 200th, and five footsteps from the 300th that close in and grow
 * louder.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpatialSoundTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    private static List<SoundInstance> ambient() {
        return mc.m_91106_().played.stream().filter(s -> s.m_8070_() == SoundSource.AMBIENT).toList();
    }

    private static double distance(SoundInstance sound) {
        // Horizontal distance from the player's column; for example, a sound at x 98.0, z -20.5
        // gives hypot(-2.5, 0) = 2.5.
        return Math.hypot(sound.m_7772_() - 100.5, sound.m_7778_() + 20.5);
    }

    private static void assertPlaced(SoundInstance sound, double distance) {
        assertEquals(SoundInstance.Attenuation.LINEAR, sound.m_7438_());
        assertEquals(distance, distance(sound), 0.01);
        // Height must lie between 64.86 and 66.38, since the player stands at y 64.
        assertEquals(65.62, sound.m_7780_(), 0.76);
    }

    @Test
    void creaksFootstepsAndBreathingCircleThePlayerOnTheirTimers() {
        join("Alone", 100.5, 64, -20.5);
        clientTicks(99);
        assertTrue(ambient().isEmpty());
        clientTicks(1);
        SoundInstance breath = ambient().get(0);
        assertEquals(SoundEvents.f_12320_.m_11660_(), breath.m_7904_());
        assertPlaced(breath, 2.5);
        assertTrue(breath.m_7772_() < 100.5, "breathing not on the negative-X half");

        clientTicks(100);
        assertEquals(2, ambient().size());
        SoundInstance creak = ambient().get(1);
        assertEquals(SoundSource.AMBIENT, creak.m_8070_());
        // The creak may land anywhere from 6 to 10 blocks away, so only the range is checked.
        assertTrue(distance(creak) >= 6 && distance(creak) <= 10, "creak at " + distance(creak));

        clientTicks(100);
        // Steps come 8 ticks apart, each 1.8 blocks nearer and 0.08 louder: the fifth, at tick
        // 332, is 4.8 blocks away at volume 0.52.
        for (int i = 0; i < 5; i++) {
            assertEquals(3 + i, ambient().size(), "footsteps played by tick " + (300 + 8 * i));
            assertPlaced(ambient().get(2 + i), 12.0 - i * 1.8);
            assertEquals(0.20f + i * 0.08f, ambient().get(2 + i).m_7769_(), 1e-5);
            clientTicks(8);
        }
        // No sound follows in the 8 ticks after the fifth step, so the count stays at 7.
        assertEquals(7, ambient().size());
    }
}
