/*
 * Carries four sanity values from the server and copies them into the PLAYER_SANITY capability of
 * the client's f_91074_ player. The FriendlyByteBuf constructor decodes what toBytes encodes, and
 * handle applies the decoded values on the client.
 */
package com.solnefen.mod.network;

import com.solnefen.mod.capability.SanityProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * SanitySyncPacket (Server to Client)
 * Synchronizes all individual Sanity statistics:
 * - Float sanity
 * - Integer silenceTicks
 * - Boolean inDream
 * - Integer dreamSceneId
 */
public class SanitySyncPacket {
    public final float sanity;
    public final int silenceTicks;
    public final boolean inDream;
    public final int dreamSceneId;

    public SanitySyncPacket(float sanity, int silenceTicks, boolean inDream, int dreamSceneId) {
        this.sanity = sanity;
        this.silenceTicks = silenceTicks;
        this.inDream = inDream;
        this.dreamSceneId = dreamSceneId;
    }

    /**
     * Reads must follow the write order in toBytes exactly (float, int, boolean, int); swapping
     * two reads would shift the bytes and corrupt every later field.
     */
    public SanitySyncPacket(FriendlyByteBuf buf) {
        this.sanity = buf.readFloat();
        this.silenceTicks = buf.readInt();
        this.inDream = buf.readBoolean();
        this.dreamSceneId = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(sanity);
        buf.writeInt(silenceTicks);
        buf.writeBoolean(inDream);
        buf.writeInt(dreamSceneId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The update is queued rather than run inline, and DistExecutor runs it only on the client
        // dist.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // If f_91074_ is null or lacks the capability, the values are dropped, yet the packet
            // is still marked handled below.
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(echoCap -> {
                    echoCap.setSanity(sanity);
                    echoCap.setSilenceTicks(silenceTicks);
                    echoCap.setInDream(inDream);
                    echoCap.setDreamSceneId(dreamSceneId);
                });
            }
        }));
        context.setPacketHandled(true);
    }
}
