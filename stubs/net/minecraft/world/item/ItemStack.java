// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final int count;

    public ItemStack(Item item, int count) {
        this.count = count;
    }

    public int m_41613_() { return count; }
}
