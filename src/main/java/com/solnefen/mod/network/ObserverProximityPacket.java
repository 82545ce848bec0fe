/*
 * Sends one float from server to client, written and read as a single float, and on the client
 * passes it to ObserverAmbientSound.setProximity on the main thread.
 */
package com.solnefen.mod.network;

import com.solnefen.mod.client.event.ObserverAmbientSound;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * ObserverProximityPacket (Server to Client)
 * How near the nearest observer is, 0 (none) to 1 (adjacent), for the heartbeat.
 */
public class ObserverProximityPacket {
    public final float proximity;

    public ObserverProximityPacket(float proximity) {
        this.proximity = proximity;
    }

    public ObserverProximityPacket(FriendlyByteBuf buf) {
        // Nothing here clamps the value, so whatever float the server wrote reaches setProximity
        // unchanged.
        this.proximity = buf.readFloat();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(proximity);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ObserverAmbientSound.setProximity(proximity)));
        context.setPacketHandled(true);
    }
}
