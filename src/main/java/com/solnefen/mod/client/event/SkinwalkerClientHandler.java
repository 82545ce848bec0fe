/*
 * Freezes the client for a set number of ticks. triggerStutter stores the count and plays three
 * sounds, and every end-of-tick event after that sleeps the client thread while the count runs
 * down.
 */
package com.solnefen.mod.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class SkinwalkerClientHandler {

    private static int stutterTicksLeft = 0;

    /** Starts a stutter lasting the given number of ticks */
    public static void triggerStutter(int durationTicks) {
        // A new call replaces any remaining count instead of adding to it.
        stutterTicksLeft = durationTicks;
        // Play a sudden jarring noise
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91073_ != null) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_11913_, 0.4f, 1.5f));
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_11851_, 2.0f, 1.0f));
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_12497_, 0.2f, 2.0f));
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Each remaining tick blocks for 200 ms, so a 10-tick stutter adds about two seconds of
        // frozen frames.
        if (stutterTicksLeft > 0) {
            stutterTicksLeft--;
            // Inject a short pause every tick to simulate stutter
            try { Thread.sleep(200); } catch (InterruptedException ignored) {}
        }
    }
}
