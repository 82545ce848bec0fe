// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

public class PlayerList {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    /** Logs the line on the console, as the server does, and shows it to every player. */
    public void m_240416_(Component message, boolean overlay) {
        LOGGER.info("[CHAT] {}", message.getString());
        for (ServerPlayer p : players) p.m_5661_(message, overlay);
    }

    /** A player joins: placed in its level, listed, and the login event fired. */
    public void m_11261_(ServerPlayer player) {
        player.m_9236_().m_7967_(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Respawn: a new player object in the overworld, cloned from the old one. */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        old.m_146870_();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, old.m_36316_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        BlockPos at = old.m_8961_() != null ? old.m_8961_() : level.m_220360_();
        player.m_9158_(level.m_46472_(), old.m_8961_(), 0f, false, false);
        player.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        level.m_7967_(player);
        players.set(players.indexOf(old), player);
        return player;
    }
}
