package com.solnefen.mod.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solnefen.mod.capability.SanityProvider;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renderer Glitch Handler.
 * Uses Forge Events to modify rendering or GUI on the fly.
 * This is a client-side only class, which uses the "dist" filter so it won't crash on servers.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class GlitchRendererEventHandler {

    /**
     * One shared random serves both the mob shake offsets and the flash colour choice.
     */
    private static final Random RANDOM = new Random();

    /**
     * Shakes the render transform of monsters while the local player's silence is high.
     */
    @SubscribeEvent
    public static void onPreRenderMob(RenderLivingEvent.Pre<?, ?> event) {
        // Find entity being rendered
        if (!(event.getEntity() instanceof Monster)) return;
        
        Player localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer == null) return;

        // This call is paired with the one in onPostRenderMob. Both handlers must keep identical
        // Monster and null-player checks, and this call must stay ahead of the capability lookup
        // so it runs even without a capability.
        event.getPoseStack().m_85836_();
        
        // Rendering shake when the local player's silence is high
        localPlayer.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
             int silence = sanity.getSilenceTicks();
             // High silence = Mob Shaking
             if (silence > 1200) {
                 // At silence 1300 the intensity is 0.5, so each offset falls within ±0.125.
                 float intensity = (1400 - silence) / 200f; // 1.0 falling to 0.0 at 1400
                 PoseStack poseStack = event.getPoseStack();
                 
                 // Subtly glitch the rendering transform of monsters during mental breakdown
                 float xOff = (RANDOM.nextFloat() - 0.5f) * 0.5f * intensity;
                 float zOff = (RANDOM.nextFloat() - 0.5f) * 0.5f * intensity;
                 // Y stays 0, so the shake is horizontal only.
                 poseStack.m_252880_(xOff, 0, zOff);
             }
        });
    }

    @SubscribeEvent
    public static void onPostRenderMob(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof Monster)) return;
        
        Player localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer == null) return;
        
        // Mirrors the Pre handler. If the two sets of checks differ, the stack goes unbalanced.
        event.getPoseStack().m_85849_();
    }

    /**
     * Screen Visual Glitches
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
            // Five silence values qualify, 1198 through 1202 inclusive.
            if (sanity.getSilenceTicks() >= 1198 && sanity.getSilenceTicks() <= 1202) {
                // Around 1200 silence ticks, flash the screen white/black
                GuiGraphics graphics = event.getGuiGraphics();
                int w = Minecraft.m_91087_().m_91268_().m_85445_();
                int h = Minecraft.m_91087_().m_91268_().m_85446_();
                
                // Flash
                if (RANDOM.nextFloat() > 0.3) {
                    // About 70% of draws are black and 30% are white.
                    graphics.m_280509_(0, 0, w, h, 0xFF000000); // Pitch black
                } else {
                    graphics.m_280509_(0, 0, w, h, 0xFFFFFFFF); // Blinding white
                }
            }
        });
    }
}
