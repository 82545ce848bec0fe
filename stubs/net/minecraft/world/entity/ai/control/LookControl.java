// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

/** Keeps where it was told to look. */
public class LookControl {
    public Entity lookAt;
    public double wantedX, wantedY, wantedZ;

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        lookAt = entity;
    }

    public void m_24946_(double x, double y, double z) {
        wantedX = x; wantedY = y; wantedZ = z;
        lookAt = null;
    }
}
