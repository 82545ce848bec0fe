package com.solnefen.mod.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Registry key for the Dream dimension.
 */
public class DreamDimension {

    /**
     * Key built from namespace "solnefen" and path "dream"; any lookup of this level has to use
     * the same pair.
     */
    public static final ResourceKey<Level> DREAM_LEVEL = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("solnefen", "dream")
    );
}
