// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: keeps every packet and mod message sent to it. */
public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Packet<?> packet) { sent.add(packet); }
}
