/*
 * Drives the client overlays through the test host: packets go to one joined player, then GUI
 * frames, fog, camera and render events are checked by what they draw or change. Full-screen fills
 * are picked out by their exact bounds, and colours are compared as packed ints with alpha in the
 * top byte. Tests share one player and mc, so those that change sanity values set them back at the
 * end.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solnefen.mod.network.DreamStatePacket;
import com.solnefen.mod.network.JumpscarePacket;
import com.solnefen.mod.network.PacketHandler;

import java.util.List;

import host.Host;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientOverlayTest {
    /**
     * fullScreen keeps only fills spanning exactly 0,0 to W,H, so these must match the size the
     * overlays draw at.
     */
    private static final int W = 427, H = 240;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        load();
        player = join("Viewer", 0, 64, 0);
    }

    /** One frame's GUI pass, with its event after each overlay, as the host draws it. */
    private static GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics();
        Host.renderGui(graphics);
        return graphics;
    }

    /** Colours of the full-screen rectangles in one frame. */
    private static List<Integer> fullScreen(GuiGraphics graphics) {
        return graphics.fills.stream().filter(f -> f.x1() == 0 && f.y1() == 0 && f.x2() == W && f.y2() == H).map(GuiGraphics.Fill::color).toList();
    }

    @Test
    void dreamOverlayFadesThenTintsByScene() {
        PacketHandler.sendToPlayer(new DreamStatePacket(true, 7), player);
        assertTrue(sanity(mc.f_91074_).isInDream());
        // Forty fade frames, alpha falling from 39/40 of 255 to 0; for i = 20 the colour is
        // (int)(0.5 * 255) = 127 in the top byte, and each frame must draw only that rectangle.
        for (int i = 39; i >= 0; i--) assertEquals(List.of((int) (i / 40f * 255) << 24), fullScreen(frame()));
        GuiGraphics vignette = frame();
        // After the fade, the vignette is four rectangles of one colour with alpha 55.
        assertEquals(4, vignette.fills.stream().filter(f -> f.color() == (55 << 24 | 0x300000)).count());
        boolean pulse = false, flicker = false, noise = false;
        // Pulse, flicker and noise are random, so frames are drawn for up to two seconds until
        // each has appeared.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && !(pulse && flicker && noise); ) {
            GuiGraphics g = frame();
            pulse |= fullScreen(g).contains(0x15FF0000);
            flicker |= g.fills.stream().anyMatch(f -> f.color() == 0x28FFFFFF || f.color() == 0x18000000);
            noise |= g.fills.stream().anyMatch(f -> f.y2() - f.y1() == 1 && f.x2() - f.x1() <= 4 && (f.color() >>> 24) < 12);
        }
        assertTrue(pulse && flicker && noise, "pulse " + pulse + ", flicker " + flicker + ", noise " + noise);

        PacketHandler.sendToPlayer(new DreamStatePacket(true, 0), player);
        // Forty frames, the length of the fade seen above, pass before the scene 0 colour is
        // looked for.
        for (int i = 0; i < 40; i++) frame();
        assertTrue(fullScreen(frame()).contains(0x20002040));

        PacketHandler.sendToPlayer(new DreamStatePacket(false, -1), player);
        assertFalse(sanity(mc.f_91074_).isInDream());
        // Waking fades the other way: the first frame has alpha 248, the next 39 finish it, and
        // after that nothing may be drawn for 300 frames.
        assertEquals(List.of(248 << 24), fullScreen(frame()));
        for (int i = 0; i < 39; i++) frame();
        for (int i = 0; i < 300; i++) assertTrue(frame().fills.isEmpty(), "drawn outside a dream");
    }

    @Test
    void fogIsGreyAndCloseInADreamOnly() {
        for (boolean dreaming : new boolean[] {false, true}) {
            sanity(mc.f_91074_).setInDream(dreaming);
            ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0f, 192f);
            // post must return true only while dreaming, and the fog then closes in from 0 and 192
            // to 16 and 48.
            assertEquals(dreaming, post(fog));
            assertEquals(dreaming ? 16f : 0f, fog.getNearPlaneDistance());
            assertEquals(dreaming ? 48f : 192f, fog.getFarPlaneDistance());
            ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.2f, 0.4f, 0.9f);
            post(color);
            assertEquals(dreaming ? List.of(0.65f, 0.65f, 0.65f) : List.of(0.2f, 0.4f, 0.9f), List.of(color.getRed(), color.getGreen(), color.getBlue()));
        }
        sanity(mc.f_91074_).setInDream(false);
    }

    @Test
    void lowSanityHallucinatesChatAndShakesTheCamera() {
        sanity(mc.f_91074_).setSanity(10f);
        clientTicks(1200);
        assertTrue(mc.f_91074_.chat.isEmpty());
        // Sanity 10 gave no chat in 1200 ticks; at 9.9 the line appears on exactly the 1200th
        // tick, starting with the player's name.
        sanity(mc.f_91074_).setSanity(9.9f);
        clientTicks(1199);
        assertTrue(mc.f_91074_.chat.isEmpty());
        clientTicks(1);
        assertTrue(mc.f_91074_.chat.get(0).getString().startsWith("<Viewer> "));

        sanity(mc.f_91074_).setSanity(30f);
        ViewportEvent.ComputeCameraAngles steady = new ViewportEvent.ComputeCameraAngles(10f, 20f);
        // At 30 the angles pass through unchanged; at 29 both move, but by at most 0.026 each.
        post(steady);
        assertEquals(List.of(10f, 20f), List.of(steady.getYaw(), steady.getPitch()));
        sanity(mc.f_91074_).setSanity(29f);
        ViewportEvent.ComputeCameraAngles shaken = new ViewportEvent.ComputeCameraAngles(10f, 20f);
        post(shaken);
        assertNotEquals(List.of(10f, 20f), List.of(shaken.getYaw(), shaken.getPitch()));
        assertEquals(10f, shaken.getYaw(), 0.026f);
        assertEquals(20f, shaken.getPitch(), 0.026f);
        sanity(mc.f_91074_).setSanity(100f);
    }

    @Test
    void silenceShakesMonstersAndFlashesTheScreenAround1200() {
        Monster monster = spawn(ZOMBIE, mc.f_91073_, 5, 64, 0);
        Animal cow = spawn(COW, mc.f_91073_, 5, 64, 0);
        for (int silence : new int[] {1200, 1300}) {
            sanity(mc.f_91074_).setSilenceTicks(silence);
            PoseStack pose = new PoseStack();
            post(new RenderLivingEvent.Pre<>(monster, pose));
            // m_85851_ turns false after the monster's Pre and true again after Post, so the two
            // handlers must stay paired; the cow's Pre leaves it true.
            assertFalse(pose.m_85851_());
            PoseStack.Pose shift = pose.m_85850_();
            assertEquals(0f, shift.y);
            assertTrue(Math.abs(shift.x) <= 0.125f && Math.abs(shift.z) <= 0.125f);
            // The shift is horizontal only, within 0.125 on x and z, and nonzero only above 1200,
            // so exactly 1200 gives none.
            assertEquals(silence > 1200, shift.x != 0f || shift.z != 0f);
            post(new RenderLivingEvent.Post<>(monster, pose));
            assertTrue(pose.m_85851_());
            post(new RenderLivingEvent.Pre<>(cow, pose));
            assertTrue(pose.m_85851_());
        }
        for (int silence = 1197; silence <= 1203; silence++) {
            sanity(mc.f_91074_).setSilenceTicks(silence);
            List<Integer> flash = fullScreen(frame());
            // The flash shows for silence 1198 to 1202 inclusive and not at 1197 or 1203.
            assertEquals(silence >= 1198 && silence <= 1202, flash.contains(0xFF000000) || flash.contains(0xFFFFFFFF), "silence " + silence);
        }
        sanity(mc.f_91074_).setSilenceTicks(0);
    }

    @Test
    void jumpscareIsThreeSoundsAndFourteenFrames() {
        PacketHandler.sendToPlayer(new JumpscarePacket(), player);
        assertEquals(1, played(SoundEvents.f_11837_).size());
        assertEquals(List.of(3.5f, 0.4f), List.of(played(SoundEvents.f_11837_).get(0).m_7769_(), played(SoundEvents.f_11837_).get(0).m_7783_()));
        assertEquals(1, played(SoundEvents.f_12090_).size());
        assertEquals(1, played(SoundEvents.f_12563_).size());
        for (int phase = 0; phase < 14; phase++) {
            List<Integer> colors = fullScreen(frame());
            int expected;
            if (phase < 5) {
                assertTrue(colors.contains(0xFF000000) || colors.contains(0xFFFFFFFF), "phase " + phase);
                continue;
            } else if (phase < 9) {
                // Frames 5 to 8 have alpha 180 * (phase - 4)/5, so phase 6 gives (int)(180 * 0.4)
                // = 72.
                expected = (int) (180 * ((phase - 4) / 5f)) << 24 | 0xCC0000;
            } else {
                // Frames 9 to 13 fade from 255; phase 11 gives (int)(255 * 0.5) = 127.
                expected = (int) (255 * (1f - (phase - 8) / 6f)) << 24 | 0xFFFFFF;
            }
            assertTrue(colors.contains(expected), "phase " + phase + ": " + colors);
        }
        // The fifteenth frame draws no full-screen fill, so the effect lasts fourteen frames.
        assertTrue(fullScreen(frame()).isEmpty());
    }
}
