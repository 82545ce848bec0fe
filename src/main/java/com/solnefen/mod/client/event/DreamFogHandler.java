/*
 * Both handlers read the dream flag from the local player's capability and return without changes
 * when there is no player or capability; while dreaming, fog runs over fixed distances in a
 * uniform gray.
 */
package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Overrides fog while the local player is dreaming.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class DreamFogHandler {

    /**
     * Fog begins 16 blocks from the camera and is full at 48.
     */
    private static final float FOG_START = 16f;
    private static final float FOG_END   = 48f;

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !mc.f_91074_.getCapability(SanityProvider.PLAYER_SANITY).map(s -> s.isInDream()).orElse(false)) return;

        event.setNearPlaneDistance(FOG_START);
        event.setFarPlaneDistance(FOG_END);
        // Forge applies the changed distances only when RenderFog is canceled; without this the
        // vanilla fog stays.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || !mc.f_91074_.getCapability(SanityProvider.PLAYER_SANITY).map(s -> s.isInDream()).orElse(false)) return;

        // Neutral gray fog
        event.setRed(0.65f);
        event.setGreen(0.65f);
        event.setBlue(0.65f);
    }
}
