package com.solnefen.mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Entries exist only after register(eventBus) attaches this to the mod bus. Calling get on
     * OBSERVER before registration has fired fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES, "solnefen");

    /**
     * "observer" is the registry path under the "solnefen" namespace. The 0.6 × 3.2 box is the
     * entity's hit and collision size.
     */
    public static final RegistryObject<EntityType<ObserverEntity>> OBSERVER = ENTITY_TYPES.register("observer",
            () -> EntityType.Builder.m_20704_(ObserverEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 3.2F) // width, height
                    .m_20702_(80)
                    .m_20712_("observer"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
