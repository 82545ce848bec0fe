// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth, guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85445_() { return guiScaledWidth; }

    public int m_85446_() { return guiScaledHeight; }
}
