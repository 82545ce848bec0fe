// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keys are interned, as the game does, so that one key is one instance. */
public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        ResourceLocation reg = registry == null ? new ResourceLocation("root") : registry.location;
        return (ResourceKey<T>) VALUES.computeIfAbsent(reg + " / " + location, k -> new ResourceKey<>(reg, location));
    }

    public ResourceLocation m_135782_() { return location; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
