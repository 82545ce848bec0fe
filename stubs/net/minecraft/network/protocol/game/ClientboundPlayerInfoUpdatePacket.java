// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientboundPlayerInfoUpdatePacket implements Packet<Object> {
    public enum Action { ADD_PLAYER, UPDATE_LISTED }

    public final EnumSet<Action> actions;
    public final List<ServerPlayer> entries;

    public ClientboundPlayerInfoUpdatePacket(EnumSet<Action> actions, Collection<ServerPlayer> players) {
        this.actions = actions;
        this.entries = List.copyOf(players);
    }
}
