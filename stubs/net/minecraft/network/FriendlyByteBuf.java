// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Hands its bytes on to a netty buffer. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public float readFloat() { return source.readFloat(); }
    public int readInt() { return source.readInt(); }
    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }
    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }

    public int readableBytes() { return source.readableBytes(); }
}
