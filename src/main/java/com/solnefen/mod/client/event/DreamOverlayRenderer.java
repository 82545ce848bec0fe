/*
 * Draws dream effects over the HUD after each GUI render, timing everything in render calls rather
 * than game ticks. onDreamStateChange stores the scene and starts a 40-call black fade. Each
 * render draws scanline noise first, then either the fade alone or, once it ends and while
 * dreaming, a scene-tinted vignette, flicker lines and scene tints.
 */
package com.solnefen.mod.client.event;

import com.solnefen.mod.capability.SanityProvider;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class DreamOverlayRenderer {

    private static final Random RNG   = new Random();
    private static int fadeTimer      = 0;
    private static int currentScene   = -1;

    private static int vhsNoiseTick   = 0;
    private static int flickerCd      = 0;
    private static int flickerDur     = 0;

    /**
     * Both directions start the same fade; leaving sets the scene to -1, which stops the scene
     * tints and gives the default vignette colour.
     */
    public static void onDreamStateChange(boolean isEntering, int sceneId) {
        currentScene = sceneId;
        if (isEntering) {
            fadeTimer  = 40;
        } else {
            fadeTimer    = 40;
            currentScene = -1;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        int W = mc.m_91268_().m_85445_();
        int H = mc.m_91268_().m_85446_();
        GuiGraphics g = event.getGuiGraphics();

        boolean inDream = player.getCapability(SanityProvider.PLAYER_SANITY)
                .map(s -> s.isInDream()).orElse(false);

        vhsNoiseTick++;

        // Noise draws on every call while the player is dreaming.
        drawVHS(g, W, H, inDream);

        // Black fade overlay
        if (fadeTimer > 0) {
            fadeTimer--;
            // Alpha runs from 39/40 down to 0: fadeTimer 39 gives (int)(0.975 * 255) = 248, or
            // 0xF8000000, and the last call draws fully transparent.
            float alpha = fadeTimer / 40f;
            int color = (int)(alpha * 255) << 24;
            g.m_280509_(0, 0, W, H, color);
            // Returning skips vignette, flicker and tints until the fade ends, even in a dream.
            return;
        }

        if (!inDream) return;

        int vignetteAlpha = 55;
        int vignetteColor;
        switch (currentScene) {
            case 0:  vignetteColor = 0x000020; break;
            case 1:  vignetteColor = 0x101010; break;
            case 2:  vignetteColor = 0x000000; break;
            case 3:  vignetteColor = 0x0A0500; break;
            case 4:  vignetteColor = 0x202020; break;
            case 5:  vignetteColor = 0x050005; break;
            case 6:  vignetteColor = 0x1A1A00; break;
            case 7:  vignetteColor = 0x300000; break;
            case 8:  vignetteColor = 0x001015; break;
            case 9:  vignetteColor = 0x100A00; break;
            default: vignetteColor = 0x000000; break;
        }

        drawVignette(g, W, H, vignetteColor, vignetteAlpha);

        // Flicker counts the cooldown down, draws for flickerDur calls, then picks a cooldown of
        // 80–239 and a duration of 2–7 calls; both start at 0, so the first call to reach here
        // only schedules.
        if (flickerCd > 0) {
            flickerCd--;
        } else if (flickerDur > 0) {
            flickerDur--;
            for (int i = 0; i < 6; i++) {
                int ly = RNG.nextInt(H);
                int lh = RNG.nextInt(3) + 1;
                int c  = RNG.nextFloat() > 0.5f ? (0x28FFFFFF) : (0x18000000);
                g.m_280509_(0, ly, W, ly + lh, c);
            }
        } else {
            flickerCd  = 80 + RNG.nextInt(160);
            flickerDur = 2  + RNG.nextInt(6);
        }

        if (currentScene == 7) {
            // Red shows during 0–79 ms and 181–259 ms of each wall-clock second, two pulses per
            // second whatever the frame rate.
            long t = System.currentTimeMillis() % 1000;
            if (t < 80 || (t > 180 && t < 260)) {
                g.m_280509_(0, 0, W, H, 0x15FF0000);
            }
        }

        if (currentScene == 0 || currentScene == 8) {
            g.m_280509_(0, 0, W, H, 0x20002040);
        }
    }

    private static void drawVignette(GuiGraphics g, int W, int H, int rgb, int baseAlpha) {
        // At 1920×1080 the strip is 320, each band 106 thick and the insets 0, 106 and 213, so
        // bands step inward without overlapping; corners, where top and side bands cross, come out
        // darker.
        int strip = Math.max(W, H) / 6;
        for (int layer = 0; layer < 3; layer++) {
            // Opacity is the base times 1, 0.7 and 0.4, so the outer band is darkest.
            int alpha  = (int)(baseAlpha * (1f - layer * 0.3f));
            int color  = (alpha << 24) | rgb;
            int inset  = strip * layer / 3;

            // Top
            g.m_280509_(inset, inset, W - inset, inset + strip / 3, color);
            // Bottom
            g.m_280509_(inset, H - inset - strip / 3, W - inset, H - inset, color);
            // Left
            g.m_280509_(inset, inset, inset + strip / 3, H - inset, color);
            // Right
            g.m_280509_(W - inset - strip / 3, inset, W - inset, H - inset, color);
        }
    }

    private static void drawVHS(GuiGraphics g, int W, int H, boolean inDream) {
        // The band descends 0.8 rows per call and wraps at H; at H 1080 it is 67 rows tall and
        // returns to the top every 1350 calls.
        int bandY = (int)((vhsNoiseTick * 0.8) % H);
        int bandH = H / 16;

        if (inDream) {
            for (int y = bandY; y < Math.min(bandY + bandH, H); y++) {
                if (RNG.nextFloat() < 0.04f) {
                    int nx    = RNG.nextInt(W);
                    int nw    = RNG.nextInt(4) + 1;
                    int noiseAlpha = 6 + RNG.nextInt(6);
                    boolean b = RNG.nextBoolean();
                    g.m_280509_(nx, y, nx + nw, y + 1, (noiseAlpha << 24) | (b ? 0xFFFFFF : 0x000000));
                }
            }
        }

        if (inDream && vhsNoiseTick % 120 < 1) {
            int jitterY = RNG.nextInt(H);
            int jitterW = 30 + RNG.nextInt(W / 3);
            int jitterX = RNG.nextInt(W - jitterW);
            g.m_280509_(jitterX, jitterY, jitterX + jitterW, jitterY + 1, 0x0CFFFFFF);
        }

        // Two consecutive calls in every 240 draw a red and a blue line, the blue one a row lower
        // and two pixels further left.
        if (inDream && vhsNoiseTick % 240 < 2) {
            int ghostY = H / 2 - 1;
            g.m_280509_(2, ghostY, W - 2, ghostY + 2, 0x04FF0000);
            g.m_280509_(0, ghostY + 1, W - 4, ghostY + 3, 0x030000FF);
        }
    }
}
