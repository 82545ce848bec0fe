// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public void m_8037_() {}

    /** The stand-in's goals do not compete for flags. */
    public void m_7021_(EnumSet<Flag> flags) {}
}
