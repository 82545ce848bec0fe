package com.solnefen.mod.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays a deep, rhythmic doom pulse (like a war drum / tribal beat) whose rate and
 * volume scale with the proximity set through setProximity. Runs entirely as a
 * client-side SimpleSoundInstance.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class ObserverAmbientSound {

    /**
     * Holds the last value given to setProximity until the next call.
     */
    private static float proximity = 0f;
    private static int beatCooldown = 0;

    /**
     * @param p normalised proximity 0.0 = nothing near, 1.0 = entity adjacent
     */
    public static void setProximity(float p) {
        // Clamps to the range 0 to 1, so out-of-range input saturates.
        proximity = Math.max(0f, Math.min(1f, p));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Resetting the cooldown to 0 makes the first beat fire on the first tick after proximity
        // rises above 0.05.
        if (proximity <= 0.05f) {
            beatCooldown = 0;
            return;
        }

        beatCooldown--;
        if (beatCooldown > 0) return;

        // Heartbeat-style pulse: faster when entity is closer
        int interval = (int) (60 - proximity * 48);  // 60 ticks (3s) at far, 12 ticks (0.6s) at close
        // Proximity 0.5 gives 60 - 24 = 36 ticks, and 1.0 gives 12 ticks. The floor holds the
        // interval at 12 or more.
        beatCooldown = Math.max(12, interval);

        Minecraft mc = Minecraft.m_91087_();
        // The cooldown is already set, so a missing sound manager skips this beat instead of
        // retrying every tick.
        if (mc.m_91106_() == null) return;

        // Deep doom drum
        float volume = proximity * 1.2f;
        // Proximity 1.0 gives volume 1.2 and pitch 0.8. Proximity 0.1 gives volume 0.12 and pitch
        // 0.53.
        float pitch  = 0.5f + proximity * 0.3f;  // lower pitch = deeper rumble
        mc.m_91106_().m_120367_(new SimpleSoundInstance(
            SoundEvents.f_12554_.m_11660_(),
            SoundSource.AMBIENT,
            volume, pitch,
            RandomSource.m_216327_(),
            false, 0,
            SoundInstance.Attenuation.NONE,
            0, 0, 0,
            true
        ));
    }
}
