/*
 * Runs Host.load with Dist.DEDICATED_SERVER, looks the observer type up by its id, and checks one
 * of its default attributes and that Host.LAYERS and Host.RENDERERS stayed empty.
 */
package com.solnefen.mod;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Job 1 on a dedicated server, in a JVM of its own: the mod loads without its client part. */
class DedicatedServerTest {
    @Test
    void aDedicatedServerLoadsTheModWithObserverAttributesAndNoRenderer() throws Exception {
        Host.load(SolneFen.class, Dist.DEDICATED_SERVER);
        EntityType<?> observer = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("solnefen:observer"));
        assertEquals(2048.0, DefaultAttributes.m_22297_(observer).m_22245_(Attributes.f_22276_));
        assertTrue(Host.LAYERS.isEmpty() && Host.RENDERERS.isEmpty());
    }
}
