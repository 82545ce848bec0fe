// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.gui;

public class Font {
    /** Six pixels a character. */
    public int m_92895_(String text) { return text.length() * 6; }
}
