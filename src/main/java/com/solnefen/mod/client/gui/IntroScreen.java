package com.solnefen.mod.client.gui;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * IntroScreen — Psychological CRT boot sequence
 *
 * Timeline:
 *   0–60t    Green terminal typewriter: system boot text
 *   60–120t  White philosophical question (slow typewriter)
 *   120t     Phase 3 trigger: sounds stop, muffled sounds play
 *   120–140t "WAKE UP." flashes on red, alternating with black static (~1 second)
 *   140–180t "EXPERIMENT 4A - COMMENCING" is shown
 *   180t     Skip to TitleScreen
 *
 * ESC or Space skips immediately to TitleScreen.
 */
public class IntroScreen extends Screen {
    // ── Timing ────────────────────────────────────────────────────────────────
    private static final int TOTAL_INTRO_TICKS = 180; // 9 seconds total
    /**
     * Ticks since the screen opened. Every phase boundary in the timeline is measured against this
     * one counter.
     */
    private int tickCount = 0;
    /** The tick whose typewriter click has played, so that a tick drawn in several frames clicks once. */
    private int clickTick = -1;

    // ── Text content ──────────────────────────────────────────────────────────
    private final String bootText = "PROJECT ECHO / SYSTEM OVERRIDE / INITIALIZING SUBJECT...";
    private final String questionText = "Where were you before you woke up?";
    private final String wakeText = "WAKE UP.";

    private final Random random = new Random();

    public IntroScreen() {
        super(Component.m_237113_("Project ECHO Boot Sequence"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Stop any sound that might be playing
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120405_();
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The counter advances before the null check. The sound cues test for equality, so each
        // one fires on exactly one tick.
        tickCount++;

        if (this.f_96541_ == null)
            return;

        // Ambient heavy hum start
        if (tickCount == 10) {
            this.f_96541_.m_91106_()
                    .m_120367_(SimpleSoundInstance.m_119755_(
                            ForgeRegistries.SOUND_EVENTS
                                    .getValue(new ResourceLocation(
                                            "minecraft:ambient.basalt_deltas.loop")),
                            0.5F, 1.0F));
        }

        // Tick 120: Phase 3 trigger — sound
        if (tickCount == 120) {
            this.f_96541_.m_91106_().m_120405_();
            // Play deep muffled sound
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(SoundEvents.f_12497_, 0.4F, 1.5F));
            // Play scary base sound
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(SoundEvents.f_11851_, 1.8F, 0.6F));
        }

        // This check sits after the null return, so without a client handle the screen never
        // closes on its own.
        if (tickCount >= TOTAL_INTRO_TICKS) {
            skipIntro();
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Complete black background
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

        // ── Phase 1: Green terminal typewriter (ticks 0–60) ──────────────────
        if (tickCount < 60) {
            // One character per tick, so tick 30 shows 30 characters and all 56 of bootText are
            // shown from tick 56, before the phase stops at tick 59.
            int charsToShow = Math.min(bootText.length(), tickCount);
            String displayed = bootText.substring(0, charsToShow);
            guiGraphics.m_280056_(this.f_96547_, displayed, 10, 10, 0xFF00AA00, false);

            // This runs in the render pass, so only the first frame drawn during a qualifying tick
            // plays the click.
            if (tickCount % 4 == 0 && charsToShow < bootText.length() && this.f_96541_ != null && clickTick != tickCount) {
                clickTick = tickCount;
                this.f_96541_.m_91106_().m_120367_(
                        SimpleSoundInstance.m_119755_(SoundEvents.f_12490_.get(),
                                1.2F + random.nextFloat() * 0.5F, 0.1F));
            }
            return;
        }

        // ── Phase 2: White typewriter centered (ticks 60–120) ────────────────
        if (tickCount < 120) {
            // The local counter restarts at 0, so the second line types from its first character.
            // Two characters every three ticks: all 34 are shown from local tick 51.
            int localTick = tickCount - 60;
            int charsToShow = Math.min(questionText.length(), localTick * 2 / 3);
            String displayed = questionText.substring(0, charsToShow);
            guiGraphics.m_280137_(this.f_96547_, displayed, this.f_96543_ / 2, this.f_96544_ / 2, 0xFFFFFFFF);

            if (localTick % 3 == 0 && charsToShow < questionText.length() && this.f_96541_ != null && clickTick != tickCount) {
                clickTick = tickCount;
                this.f_96541_.m_91106_().m_120367_(
                        SimpleSoundInstance.m_119755_(SoundEvents.f_12635_, 1.5F + random.nextFloat(), 1.0F));
            }
            return;
        }
        // ── Phase 3: Red flash WAKE UP (ticks 120–140, ~1 second) ───────────
        if (tickCount < 140) {
            // Flash on off
            if (tickCount % 2 == 0) {
                guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFFAA0000);
                // The push/pop pair keeps the translate and the 3× scale out of later drawing. A y
                // of -5 in scaled space puts the text 15 pixels above the centre.
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0);
                guiGraphics.m_280168_().m_85841_(3f, 3f, 3f);
                guiGraphics.m_280137_(this.f_96547_, wakeText, 0, -5, 0xFF000000);
                guiGraphics.m_280168_().m_85849_();
            } else {
                guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
                // Add some random TV static
                for (int i = 0; i < 15; i++) {
                    // nextInt needs a positive bound, so a zero-height screen would throw here.
                    // Each bar is 2 to 9 pixels tall.
                    int y = random.nextInt(this.f_96544_);
                    int height = random.nextInt(8) + 2;
                    guiGraphics.m_280509_(0, y, this.f_96543_, y + height, 0xAAFFFFFF);
                }
            }
            return;
        }

        // ── Phase 4: Displaying text ──────────────────────────────
        guiGraphics.m_280137_(this.f_96547_, "EXPERIMENT 4A - COMMENCING", this.f_96543_ / 2, this.f_96544_ / 2,
                0xFF555555);
        // Only the final phase reaches the base render; every earlier phase returns first.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // ESC or Space to skip
        if (keyCode == 256 || keyCode == 32) {
            skipIntro();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Stops every sound before the switch, so the ambient loop started at tick 10 does not carry
     * into the title screen.
     */
    private void skipIntro() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120405_();
            this.f_96541_.m_91152_(new TitleScreen());
        }
    }

    /**
     * Returns false like UnpausedPauseScreen, so the intro's timeline depends on the game not
     * pausing behind it.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
