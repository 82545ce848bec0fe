// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

/** Draws nothing: keeps every rectangle and string it was asked to draw, and its pose. */
public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Text(String text, int x, int y, int color) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x - font.m_92895_(text) / 2, y, color));
    }
}
