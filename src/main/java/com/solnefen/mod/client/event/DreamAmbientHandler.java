/*
 * Plays client sounds while the local player's capability reports a dream. Two countdowns run on
 * each end-phase tick, one for distortion sounds and one for scene ambient sounds, each picked by
 * scene id and played with random volume and pitch. Outside a dream both countdowns are held at 0,
 * so both sounds play on the first tick of the next dream.
 */
package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class DreamAmbientHandler {

    private static final Random RNG = new Random();

    private static int timer           = 0;
    private static int distortionTimer = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        // A missing capability counts as not dreaming.
        boolean inDream = player.getCapability(SanityProvider.PLAYER_SANITY)
                .map(s -> s.isInDream()).orElse(false);

        if (!inDream) {
            timer = 0;
            distortionTimer = 0;
            return;
        }

        int sceneId = player.getCapability(SanityProvider.PLAYER_SANITY)
                .map(s -> s.getDreamSceneId()).orElse(-1);

        distortionTimer--;
        if (distortionTimer <= 0) {
            playDistortion(mc, sceneId);
            // nextInt(120) gives 0–119, so the next distortion comes 80 to 199 ticks later.
            distortionTimer = 80 + RNG.nextInt(120);
        }

        timer--;
        if (timer <= 0) {
            playSceneAmbient(mc, sceneId);
            // The next ambient sound comes 200 to 399 ticks later.
            timer = 200 + RNG.nextInt(200);
        }
    }

    private static void playSceneAmbient(Minecraft mc, int sceneId) {
        // Some of these fields are holders, others plain sound events
        Object soundRef;
        // Scenes 3, 4, 9 and every other id, -1 included, share one sound, as do scenes 0 and 8.
        switch (sceneId) {
            case 0: case 8: soundRef = SoundEvents.f_12643_; break;
            case 1:         soundRef = SoundEvents.f_11851_; break;
            case 2:         soundRef = SoundEvents.f_11983_; break;
            case 3:         soundRef = SoundEvents.f_11689_; break;
            case 4:         soundRef = SoundEvents.f_11689_; break;
            case 5:         soundRef = SoundEvents.f_12230_; break;
            case 6:         soundRef = SoundEvents.f_11737_; break;
            case 7:         soundRef = SoundEvents.f_11919_; break;
            case 9:         soundRef = SoundEvents.f_11689_; break;
            default:        soundRef = SoundEvents.f_11689_;  break;
        }
        // Holder values are unwrapped with m_203334_ and anything else is cast directly, so a
        // field of another type would throw ClassCastException.
        SoundEvent sound = soundRef instanceof Holder ? (SoundEvent) ((Holder<?>) soundRef).m_203334_() : (SoundEvent) soundRef;

        // Volume ranges from 0.85 to 1.2 and pitch from 0.7 to 1.1.
        float vol   = 0.85f + RNG.nextFloat() * 0.35f;
        float pitch = 0.7f  + RNG.nextFloat() * 0.4f;
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, pitch, vol));
    }

    private static void playDistortion(Minecraft mc, int sceneId) {
        SoundEvent distort;
        // Only scenes 1, 7 and 9 get their own distortion sound.
        switch (sceneId) {
            case 1:  distort = SoundEvents.f_11852_; break;
            case 7:  distort = SoundEvents.f_11837_; break;
            case 9:  distort = SoundEvents.f_12598_; break;
            default: distort = SoundEvents.f_12089_; break;
        }
        // Quieter than the ambient sound, 0.55 to 0.85, with a wider pitch range of 0.3 to 1.7.
        float vol   = 0.55f + RNG.nextFloat() * 0.30f;
        float pitch = 0.30f + RNG.nextFloat() * 1.4f;
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(distort, pitch, vol));
    }
}
