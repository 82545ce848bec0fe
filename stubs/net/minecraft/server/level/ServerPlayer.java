// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer m_20194_() { return server; }

    public void m_143403_(GameType mode) { gameMode = mode; }

    public BlockPos m_8961_() { return respawnPosition; }

    public ResourceKey<Level> m_8963_() { return respawnDimension; }

    /**
     * Angle, forced and the message flag are ignored in this stub, unlike Minecraft, which stores
     * angle and forced and can send a message.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnPosition = pos;
        respawnDimension = dimension;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().removeEntity(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
