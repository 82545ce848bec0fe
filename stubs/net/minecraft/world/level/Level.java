// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Blocks sit in a map that defaults to air, and light is the same at every position, unlike the
 * real level's chunks and light engine.
 */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Light level of each layer, the same at every position. */
    public final Map<LightLayer, Integer> light = new EnumMap<>(Map.of(LightLayer.SKY, 15, LightLayer.BLOCK, 0));
    public long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * The flags are ignored, so no neighbor updates or client sync follow, unlike the real
     * setBlock.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public int m_45517_(LightLayer layer, BlockPos pos) { return light.get(layer); }

    /**
     * Night comes from the day time alone, from 13000 to 22999; the real level derives it from sky
     * darkness.
     */
    public boolean m_46462_() {
        long time = dayTime % 24000;
        return time >= 13000 && time < 23000;
    }

    public int m_141937_() { return -64; }

    public boolean m_7967_(Entity entity) {
        entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    /** Called by Entity when it is discarded or leaves this level. */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) found.add(type.cast(e));
        }
        return found;
    }

    /** The nearest player within distance (any distance when negative), spectators left out. */
    public Player m_45924_(double x, double y, double z, double distance, boolean noCreative) {
        Player nearest = null;
        double best = -1;
        for (Entity e : entities) {
            if (!(e instanceof Player p) || p.m_5833_() || (noCreative && p.m_7500_())) continue;
            double d = (p.m_20185_() - x) * (p.m_20185_() - x) + (p.m_20186_() - y) * (p.m_20186_() - y) + (p.m_20189_() - z) * (p.m_20189_() - z);
            if ((distance < 0 || d < distance * distance) && (best < 0 || d < best)) {
                nearest = p;
                best = d;
            }
        }
        return nearest;
    }
}
