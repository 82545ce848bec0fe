/*
 * Adds client-side effects for a local player with low sanity. Each end-phase client tick with a
 * player present advances a shared counter, and below 10 sanity every 1200th count shows a random
 * line formatted as a chat message under the player's own name. Below 30 sanity each camera-angle
 * computation shifts pitch and yaw by a random amount that grows as sanity falls.
 */
package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class ClientHallucinationHandler {

    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Counted only when a player exists and never reset, so the 1200 cadence carries over
        // between worlds.
        tickCounter++;

        player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
            float value = sanity.getSanity();

            // SANITY BELOW 10: Chat messages
            if (value < 10.0f && tickCounter % 1200 == 0) { // Every minute at lower sanity
                String[] messages = {
                    "Neden hala oynamaya devam ediyorsun?",
                    "Bu dunya gercek degil...",
                    "Seni izliyorlar, arkana bak.",
                    "Oyundan cik hemen!"
                };
                // Math.random() stays below 1, so the index is always 0 to 3.
                String msg = messages[(int)(Math.random() * messages.length)];
                player.m_5661_(Component.m_237113_("<" + player.m_7755_().getString() + "> " + msg), false);
            }
        });
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91074_.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                float value = sanity.getSanity();
                
                // Subtle random jitter in camera pitch/yaw based on sanity
                if (value < 30.0f) {
                    // At sanity 0 intensity is 1.5, so each axis shifts by -0.75 to 0.75 per call;
                    // at 20 it is 0.5, giving ±0.25.
                    float intensity = (30.0f - value) * 0.05f; // Subtle jitter
                    event.setPitch((float)(event.getPitch() + (Math.random() - 0.5) * intensity));
                    event.setYaw((float)(event.getYaw() + (Math.random() - 0.5) * intensity));
                }
            });
        }
    }
}
