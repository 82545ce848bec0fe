// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {}
}
