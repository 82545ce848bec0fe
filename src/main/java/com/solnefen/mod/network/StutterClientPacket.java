package com.solnefen.mod.network;

import com.solnefen.mod.client.event.SkinwalkerClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * CLIENT-BOUND: StutterClientPacket
 * Sent by the server when a cursed animal vanishes after being stared at,
 * to play a visual stutter effect on the player's screen.
 */
public class StutterClientPacket {
    public final int durationTicks;

    public StutterClientPacket(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    /**
     * Reads the single int written by toBytes. Both sides must keep this four-byte layout.
     */
    public StutterClientPacket(FriendlyByteBuf buf) {
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(durationTicks);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued so the stutter starts on the main thread instead of the network thread.
        context.enqueueWork(() -> {
            // Trigger the stutter effect in the client handler
            SkinwalkerClientHandler.triggerStutter(durationTicks);
        });
        context.setPacketHandled(true);
    }
}
