// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sends a message the way the game would: encoded into a buffer, decoded on the other side, kept by
 * the player's connection, and handled with a client-side context.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.putIfAbsent(type, new Message<>(encoder, decoder, handler)) != null) throw new IllegalArgumentException("Duplicate message " + type);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> kind = (Message<M>) messages.get(message.getClass());
        if (kind == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        kind.encoder.accept(message, buf);
        M received = kind.decoder.apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Message " + message.getClass().getName() + " left " + buf.readableBytes() + " bytes unread");
        target.player().f_8906_.sent.add(received);
        NetworkEvent.Context context = new NetworkEvent.Context();
        kind.handler.accept(received, () -> context);
    }
}
