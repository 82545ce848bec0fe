// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

/** Keeps the target it was sent to until stopped. */
public class PathNavigation {
    private Vec3 target;

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }

    public void m_26573_() { target = null; }

    public boolean m_26571_() { return target == null; }
}
