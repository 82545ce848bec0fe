/*
 * Checks the mod's screens through the test client: a document item opens its screen only for the
 * client player, the first title screen is replaced by a timed intro that keys can skip, and a
 * pause screen is replaced by one that leaves the game running. render draws the open screen into
 * a fresh GuiGraphics that records fills and texts, and tickScreen steps only the open screen.
 */
package com.solnefen.mod;

import static com.solnefen.mod.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.solnefen.mod.client.gui.DocumentScreen;
import com.solnefen.mod.client.gui.IntroScreen;
import com.solnefen.mod.client.gui.UnpausedPauseScreen;
import com.solnefen.mod.item.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientScreensTest {
    @BeforeAll
    static void start() throws Exception { load(); }

    private static GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        mc.f_91080_.m_88315_(graphics, 0, 0, 0f);
        return graphics;
    }

    private static void tickScreen(int n) {
        for (int i = 0; i < n; i++) mc.f_91080_.m_86600_();
    }

    private static List<String> texts(GuiGraphics graphics) {
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void documentOpensOnTheClientCentredWithItsText() {
        ServerPlayer player = join("Reader", 0, 64, 0);
        mc.m_91152_(null);
        ModItems.DECLASSIFIED_DOCUMENT.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        // Used with the server player and level, the item opens nothing; the next call with the
        // client player opens the screen.
        assertNull(mc.f_91080_);

        ModItems.DECLASSIFIED_DOCUMENT.get().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        DocumentScreen screen = assertInstanceOf(DocumentScreen.class, mc.f_91080_);
        assertEquals("Declassified MKUltra Document", screen.m_96636_().getString());
        GuiGraphics graphics = render();
        // The page spans 113 to 313, 200 wide, and its heading starts 10 in from the left, at 123.
        assertEquals(new GuiGraphics.Fill(113, -5, 313, 245, 0xFFFDF5E6), graphics.fills.get(0));
        assertEquals(new GuiGraphics.Text("TOP SECRET - EYES ONLY", 123, 5, 0xFF000000), graphics.texts.get(0));
        List<GuiGraphics.Text> lines = graphics.texts.subList(3, 7);
        for (int i = 0; i < 4; i++) assertEquals(55 + 15 * i, lines.get(i).y());
        assertEquals("Isolation ", lines.get(2).text().substring(lines.get(2).text().length() - 10));
    }

    @Test
    void firstTitleScreenPlaysTheIntroOnceWhichEscapeOrSpaceSkips() {
        mc.m_91152_(new TitleScreen());
        assertInstanceOf(IntroScreen.class, mc.f_91080_);
        // Counts add up: texts are checked at 30, 59 and 119 ticks, the flash at 120, the last
        // line at 140, and the intro gives way to the title screen at exactly 180.
        tickScreen(10);
        assertEquals(new ResourceLocation("ambient.basalt_deltas.loop"), mc.m_91106_().active.get(mc.m_91106_().active.size() - 1).m_7904_());
        tickScreen(20);
        assertTrue(texts(render()).contains("PROJECT ECHO / SYSTEM OVERRIDE"));
        tickScreen(29);
        assertTrue(texts(render()).contains("PROJECT ECHO / SYSTEM OVERRIDE / INITIALIZING SUBJECT..."));
        tickScreen(60);
        assertTrue(texts(render()).contains("Where were you before you woke up?"));
        tickScreen(1);
        // At tick 120 the active list holds two sounds, and each of two sound events has been
        // played once.
        assertEquals(2, mc.m_91106_().active.size());
        assertEquals(1, played(SoundEvents.f_12497_).size());
        assertEquals(1, played(SoundEvents.f_11851_).size());
        GuiGraphics flash = render();
        assertEquals(0xFFAA0000, flash.fills.get(1).color());
        assertTrue(texts(flash).contains("WAKE UP."));
        tickScreen(20);
        assertTrue(texts(render()).contains("EXPERIMENT 4A - COMMENCING"));
        tickScreen(39);
        assertInstanceOf(IntroScreen.class, mc.f_91080_);
        tickScreen(1);
        assertInstanceOf(TitleScreen.class, mc.f_91080_);
        // Leaving the intro stops every active sound, and a second TitleScreen is no longer
        // swapped for the intro.
        assertTrue(mc.m_91106_().active.isEmpty());

        mc.m_91152_(new TitleScreen());
        assertInstanceOf(TitleScreen.class, mc.f_91080_);

        for (int key : new int[] {256, 32}) {
            mc.m_91152_(new IntroScreen());
            // Key 65 is refused; 256 and 32 each skip straight to the title screen.
            assertFalse(mc.f_91080_.m_7933_(65, 0, 0));
            assertTrue(mc.f_91080_.m_7933_(key, 0, 0));
            assertInstanceOf(TitleScreen.class, mc.f_91080_);
        }
    }

    @Test
    void pauseMenuNoLongerPausesTheGame() {
        mc.m_91152_(new PauseScreen(true));
        assertInstanceOf(UnpausedPauseScreen.class, mc.f_91080_);
        assertFalse(mc.m_91104_());
    }
}
