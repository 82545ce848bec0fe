/*
 * Draws a fixed 200×250 sheet centred on the screen each frame, with a header and a multi-line
 * body placed at offsets from its top-left corner.
 */
package com.solnefen.mod.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DocumentScreen extends Screen {
    public DocumentScreen() {
        super(Component.m_237113_("Declassified MKUltra Document"));
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new DocumentScreen());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int width = this.f_96543_;
        int height = this.f_96544_;
        int paperWidth = 200;
        int paperHeight = 250;
        // On a 480×270 screen this gives startX 140 and startY 10; a screen narrower than the
        // sheet makes startX negative.
        int startX = (width - paperWidth) / 2;
        int startY = (height - paperHeight) / 2;

        // Paper color representation
        guiGraphics.m_280509_(startX, startY, startX + paperWidth, startY + paperHeight, 0xFFFDF5E6);

        guiGraphics.m_280056_(this.f_96547_, "TOP SECRET - EYES ONLY", startX + 10, startY + 10, 0xFF000000, false);
        guiGraphics.m_280056_(this.f_96547_, "SUBJECT: Patient 412", startX + 10, startY + 30, 0xFF000000, false);
        guiGraphics.m_280056_(this.f_96547_, "---------------------", startX + 10, startY + 40, 0xFF000000, false);

        String desc = "Patient exhibits severe audio \nhallucinations. Claims shadows \nare watching him. Isolation \ncauses rapid mental decay.";
        int y = startY + 60;
        // Each \n in desc starts a new line, 15 pixels below the last, so the four lines sit at
        // startY+60, 75, 90 and 105.
        for (String line : desc.split("\n")) {
            guiGraphics.m_280056_(this.f_96547_, line, startX + 10, y, 0xFF333333, false);
            y += 15;
        }

        // Called last so whatever the base class draws lands on top of the sheet.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
