package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.sound.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays random horror ambient tracks in the overworld (player is IN a world but
 * NOT in a dream). Only one track plays at a time. After a track ends,
 * a long cooldown of 2–6 minutes triggers before the next pick.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class OverworldEchoMusic {

    private static final Random RNG = new Random();

    // Ticks counting down to the next allowed track start
    private static boolean trackPlaying = false;
    /**
     * 1200 ticks.
     */
    private static int nextTrackTimer   = 20 * 60;  // first track after 1 min in-world
    /**
     * This flag and wasInDream are edge detectors, so each transition acts once.
     */
    private static boolean wasInWorld   = false;
    private static boolean wasInDream   = false;

    // Sound instances so we can stop them when leaving the world
    private static SoundInstance activeTrack = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        boolean inWorld = mc.f_91074_ != null && mc.f_91073_ != null;

        // ── Transition: left world → stop track + reset timer ──
        if (wasInWorld && !inWorld) {
            stopAll(mc);
        }
        // Updated before the early return so the leave transition fires on one tick only.
        wasInWorld = inWorld;
        // While paused, both the countdown and the finished-track check wait.
        if (!inWorld || mc.m_91104_()) return;

        // ── Check if in echo dream — if so, pause overworld music ──
        boolean inDream = mc.f_91074_.getCapability(SanityProvider.PLAYER_SANITY)
            .map(s -> s.isInDream()).orElse(false);
        // Acts only on the tick the dream begins.
        if (!wasInDream && inDream) {
            // Entering dream — stop overworld track immediately
            stopAll(mc);
        }
        wasInDream = inDream;
        // While dreaming the countdown holds. The stopAll call above already set a 600 to 1199
        // tick delay for after waking.
        if (inDream) return;

        // ── Check if active track has finished ──
        if (activeTrack != null && !mc.m_91106_().m_120403_(activeTrack)) {
            // The sound manager no longer reports the instance, so it is dropped to let a new pick
            // start.
            activeTrack = null;
            trackPlaying = false;
        }

        // The countdown only advances while nothing plays, so the 2 to 6 minute gap counts from
        // the end of the track.
        if (trackPlaying) return; // still playing

        // ── Count down to next play ──
        if (--nextTrackTimer <= 0) {
            // If playNextTrack returns early, the timer still resets and no track plays.
            playNextTrack(mc);
            // 2–6 minute cooldown after the track ends
            nextTrackTimer = 20 * 60 * 2 + RNG.nextInt(20 * 60 * 4);
        }
    }

    private static void stopAll(Minecraft mc) {
        if (activeTrack != null) {
            mc.m_91106_().m_120399_(activeTrack);
            activeTrack = null;
        }
        trackPlaying = false;
        // 600 to 1199 ticks, roughly 30 to 60 seconds.
        nextTrackTimer = 20 * 30 + RNG.nextInt(20 * 30); // reset with shorter window after session change
    }

    private static void playNextTrack(Minecraft mc) {
        // With no sound manager nothing starts and trackPlaying stays false.
        if (mc.m_91106_() == null) return;
        SoundEvent track = pickTrack();

        // Use a non-looping instance so the active check can detect when the track finishes
        activeTrack = new SimpleSoundInstance(
            track.m_11660_(),
            SoundSource.MUSIC,
            0.65f, 1.0f,
            RandomSource.m_216327_(),
            false, 0,                          // looping = false
            SoundInstance.Attenuation.NONE,
            0.0, 0.0, 0.0,
            true                               // relative to listener
        );
        mc.m_91106_().m_120367_(activeTrack);
        trackPlaying = true;
    }

    private static SoundEvent pickTrack() {
        // Each of the six tracks has an equal 1/6 chance.
        return switch (RNG.nextInt(6)) {
            case 0 -> ModSounds.HORROR_AMBIENT_1.get();
            case 1 -> ModSounds.HORROR_AMBIENT_2.get();
            case 2 -> ModSounds.HORROR_AMBIENT_3.get();
            case 3 -> ModSounds.HORROR_AMBIENT_4.get();
            case 4 -> ModSounds.HORROR_AMBIENT_5.get();
            default -> ModSounds.HORROR_AMBIENT_6.get();
        };
    }
}
