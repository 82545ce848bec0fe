package com.solnefen.mod.network;

import com.solnefen.mod.client.event.JumpscareOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * JumpscarePacket (Server to Client)
 * Starts the jumpscare when an observer gets too close; it carries no data.
 */
public class JumpscarePacket {
    public JumpscarePacket() {
    }

    public JumpscarePacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> JumpscareOverlay::trigger));
        context.setPacketHandled(true);
    }
}
