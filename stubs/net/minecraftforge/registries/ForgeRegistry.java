// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    @Override
    public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate " + name + " entry " + key);
        keys.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public V getValue(ResourceLocation key) { return values.get(key); }
}
