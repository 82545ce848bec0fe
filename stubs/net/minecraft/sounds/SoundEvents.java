// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sound events that the mod plays; each is named after its field. */
public class SoundEvents {
    public static final SoundEvent f_11689_ = create("f_11689_");
    public static final SoundEvent f_11716_ = create("f_11716_");
    public static final SoundEvent f_11737_ = create("f_11737_");
    public static final SoundEvent f_11794_ = create("f_11794_");
    public static final SoundEvent f_11837_ = create("f_11837_");
    public static final SoundEvent f_11851_ = create("f_11851_");
    public static final SoundEvent f_11852_ = create("f_11852_");
    public static final SoundEvent f_11913_ = create("f_11913_");
    public static final SoundEvent f_11919_ = create("f_11919_");
    public static final SoundEvent f_11983_ = create("f_11983_");
    public static final SoundEvent f_11997_ = create("f_11997_");
    public static final SoundEvent f_12089_ = create("f_12089_");
    public static final SoundEvent f_12090_ = create("f_12090_");
    public static final SoundEvent f_12230_ = create("f_12230_");
    public static final SoundEvent f_12320_ = create("f_12320_");
    public static final SoundEvent f_12335_ = create("f_12335_");
    public static final SoundEvent f_12450_ = create("f_12450_");
    public static final SoundEvent f_12497_ = create("f_12497_");
    public static final SoundEvent f_12554_ = create("f_12554_");
    public static final SoundEvent f_12563_ = create("f_12563_");
    public static final SoundEvent f_12598_ = create("f_12598_");
    public static final SoundEvent f_12630_ = create("f_12630_");
    public static final SoundEvent f_12635_ = create("f_12635_");
    public static final SoundEvent f_12638_ = create("f_12638_");
    public static final SoundEvent f_12643_ = create("f_12643_");
    public static final SoundEvent f_144073_ = create("f_144073_");
    public static final SoundEvent f_144152_ = create("f_144152_");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(create("f_12490_"));

    /**
     * Each location's path here is just the field name, unlike Minecraft, where every event
     * carries its own dotted sound name, so these locations match no real sound.
     */
    private static SoundEvent create(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
