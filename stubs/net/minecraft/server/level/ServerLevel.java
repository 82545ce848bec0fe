// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private BlockPos sharedSpawn = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public Entity m_8791_(UUID id) {
        for (Entity e : getAllEntities()) {
            if (e.m_20148_().equals(id)) return e;
        }
        return null;
    }

    public BlockPos m_220360_() { return sharedSpawn; }

    public void m_8733_(BlockPos pos, float angle) { sharedSpawn = pos; }
}
