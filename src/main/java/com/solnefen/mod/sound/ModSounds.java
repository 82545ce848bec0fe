package com.solnefen.mod.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ModSounds Register
 * Registers all horror ambient sound events for the mod.
 */
public class ModSounds {
    /**
     * The namespace "solnefen" is repeated in register(). Both must stay equal, or the registry
     * key and the sound's own id will differ.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "solnefen");

    // Horror ambient music tracks (6 tracks)
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_1 = register("music.horror_ambient_1");
    /**
     * Each path serves as both the registry name and the sound id. For example,
     * "music.horror_ambient_2" becomes solnefen:music.horror_ambient_2.
     */
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_2 = register("music.horror_ambient_2");
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_3 = register("music.horror_ambient_3");
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_4 = register("music.horror_ambient_4");
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_5 = register("music.horror_ambient_5");
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT_6 = register("music.horror_ambient_6");

    /**
     * Helper to register a variable-range SoundEvent under the mod's namespace.
     */
    private static RegistryObject<SoundEvent> register(String path) {
        ResourceLocation id = new ResourceLocation("solnefen", path);
        // The supplier delays creating the SoundEvent until the deferred register fires. The id is
        // built once, outside the supplier.
        return SOUND_EVENTS.register(path, () -> SoundEvent.m_262824_(id));
    }
}
