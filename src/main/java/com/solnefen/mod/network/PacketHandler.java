/*
 * Creates the channel, registers five message types on it, each with its encoder, buffer
 * constructor and handler, and offers sendToPlayer to send any registered message to one player.
 */
package com.solnefen.mod.network;

import com.solnefen.mod.SolneFen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel; register() runs in common setup, before any message is sent.
 */
public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both the client and the server check use equals on PROTOCOL_VERSION, so a peer reporting any
     * other string is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SolneFen.MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids are handed out in call order from 0, so reordering these lines changes each
        // message's wire id; both sides must register in the same order.
        int id = 0;
        INSTANCE.registerMessage(id++, SanitySyncPacket.class, SanitySyncPacket::toBytes, SanitySyncPacket::new, SanitySyncPacket::handle);
        INSTANCE.registerMessage(id++, StutterClientPacket.class, StutterClientPacket::toBytes, StutterClientPacket::new, StutterClientPacket::handle);
        INSTANCE.registerMessage(id++, DreamStatePacket.class, DreamStatePacket::toBytes, DreamStatePacket::new, DreamStatePacket::handle);
        INSTANCE.registerMessage(id++, ObserverProximityPacket.class, ObserverProximityPacket::toBytes, ObserverProximityPacket::new, ObserverProximityPacket::handle);
        INSTANCE.registerMessage(id++, JumpscarePacket.class, JumpscarePacket::toBytes, JumpscarePacket::new, JumpscarePacket::handle);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
