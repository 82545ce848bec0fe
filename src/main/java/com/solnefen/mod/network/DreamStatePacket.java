/*
 * Carries a dream flag and a scene id from server to client as a boolean followed by an int, and
 * the buffer constructor must read them in the order toBytes writes them. On the client, handle
 * first updates the local player's sanity copy and then tells DreamOverlayRenderer.
 */
package com.solnefen.mod.network;

import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.client.event.DreamOverlayRenderer;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * DreamStatePacket (Server to Client)
 * Tells the client that the player entered (with the scene) or left a dream.
 */
public class DreamStatePacket {
    public final boolean inDream;
    public final int sceneId;

    public DreamStatePacket(boolean inDream, int sceneId) {
        this.inDream = inDream;
        this.sceneId = sceneId;
    }

    public DreamStatePacket(FriendlyByteBuf buf) {
        this.inDream = buf.readBoolean();
        this.sceneId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(inDream);
        buf.writeInt(sceneId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the update onto the main thread, and the nested supplier keeps the
        // client-only classes from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // With no local player yet, the capability update is skipped but the overlay is still
            // notified.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(cap -> {
                    cap.setInDream(inDream);
                    cap.setDreamSceneId(sceneId);
                });
            }
            DreamOverlayRenderer.onDreamStateChange(inDream, sceneId);
        }));
        context.setPacketHandled(true);
    }
}
