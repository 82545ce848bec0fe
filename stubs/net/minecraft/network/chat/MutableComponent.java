// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    /** The formatting given with withStyle, or null. */
    public ChatFormatting formatting;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() { return text; }
}
