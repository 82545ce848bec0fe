// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

/** Keeps what it was told to look at. */
public class LookControl {
    public Entity lookAt;

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { lookAt = entity; }
}
