// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;

    public Attribute(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
