// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;
    final boolean liquid;

    public Block() { this(false); }

    Block(boolean liquid) {
        this.liquid = liquid;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() { return defaultState; }

    public boolean isLiquid() { return liquid; }
}
