// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class Registries {
    public static final ResourceKey<net.minecraft.core.Registry<Level>> f_256858_ =
            ResourceKey.m_135785_(null, new ResourceLocation("dimension"));
}
