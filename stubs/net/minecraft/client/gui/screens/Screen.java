// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    public Minecraft f_96541_;
    public int f_96543_, f_96544_;
    public Font f_96547_;

    protected Screen(Component title) { this.title = title; }

    public Component m_96636_() { return title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_86600_() {}

    /**
     * Draws nothing in this stub, while Minecraft's Screen renders its widgets.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void m_280273_(GuiGraphics graphics) {}

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean m_7043_() { return true; }
}
