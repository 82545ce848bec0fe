/*
 * Runs a short full-screen jumpscare. trigger loads the countdown and fires three stacked sounds
 * at once. After that, each post-GUI render draws one frame of black/white flash, red pulse or
 * white fade and lowers the countdown until it reaches zero. The countdown is the only state the
 * two methods share, so calling trigger again mid-effect restarts it from the first flash.
 */
package com.solnefen.mod.client.event;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class JumpscareOverlay {

    /**
     * Lowered once per GUI render pass rather than per game tick, so the effect's real length
     * follows the frame rate; zero means idle.
     */
    private static int jumpscareTicksLeft = 0;
    // Phases: flash in, red pulse, fade out
    private static final int TOTAL_TICKS = 14;
    private static final Random RNG = new Random();

    public static void trigger() {
        jumpscareTicksLeft = TOTAL_TICKS;
        // Very loud, very sudden sound — inescapable
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91106_() != null) {
            // Huge bang
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_11837_, 0.4f, 3.5f));
            // Stacked layers for maximum audio trauma
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_12090_, 0.8f, 2.5f));
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                SoundEvents.f_12563_, 0.6f, 2.0f));
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (jumpscareTicksLeft <= 0) return;
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics gfx = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // Runs from 0 to 13 as the counter falls from 14 to 1.
        int phase = TOTAL_TICKS - jumpscareTicksLeft;

        // ── Phase 0–4: BLINDING FLASH ──
        if (phase < 5) {
            // Full-screen black/white flicker — unmistakably a flash
            int flashColor = (RNG.nextBoolean()) ? 0xFF000000 : 0xFFFFFFFF;
            gfx.m_280509_(0, 0, w, h, flashColor);
        }
        // ── Phase 5–8: DEEP RED PULSE ──
        else if (phase < 9) {
            // Alpha climbs from 36 at phase 5 (t 0.2) to 144 at phase 8 (t 0.8).
            float t = (phase - 4) / 5f;
            int redAlpha = (int)(180 * t);
            // The alpha is shifted into the top byte and combined with a dark red RGB.
            int redColor = (redAlpha << 24) | 0xCC0000;
            gfx.m_280509_(0, 0, w, h, redColor);
        }
        // ── Phase 9+: White fade out ──
        else {
            // Six-step fade: phase 9 gives alpha 212 and phase 13 gives 42, so the check below
            // passes for every phase that reaches here.
            float fadeT = 1f - ((float)(phase - 8) / (TOTAL_TICKS - 8));
            int whiteAlpha = (int)(255 * fadeT);
            if (whiteAlpha > 0) {
                gfx.m_280509_(0, 0, w, h, (whiteAlpha << 24) | 0xFFFFFF);
            }
        }

        jumpscareTicksLeft--;
    }

    public static float currentProximityVolume = 0f;
}
