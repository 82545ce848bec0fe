/*
 * Declares the mod's two items in a deferred register under the solnefen namespace; register must
 * be called with the mod event bus so the entries are created when items are registered.
 */
package com.solnefen.mod.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The suppliers below run when registration happens, not when this class loads.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "solnefen");

    public static final RegistryObject<Item> DECLASSIFIED_DOCUMENT = ITEMS.register("declassified_document",
            () -> new DeclassifiedDocumentItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> AUDIO_TAPE = ITEMS.register("audio_tape",
            () -> new AudioTapeItem(new Item.Properties().m_41487_(16)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
