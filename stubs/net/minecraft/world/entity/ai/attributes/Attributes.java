// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health");
    public static final Attribute f_22277_ = new Attribute("generic.follow_range");
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed");
}
