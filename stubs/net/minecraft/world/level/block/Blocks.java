// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.level.block;

/**
 * Apart from the liquid water, each block here is a bare block with no properties, while the real
 * blocks carry their own behaviour.
 */
public class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block();
    /** Water, a liquid. */
    public static final Block f_49990_ = new Block(true);
    public static final Block f_50058_ = new Block();
    public static final Block f_50074_ = new Block();
    public static final Block f_50078_ = new Block();
    public static final Block f_50080_ = new Block();
    public static final Block f_50082_ = new Block();
    public static final Block f_50132_ = new Block();
    public static final Block f_50214_ = new Block();
    public static final Block f_50222_ = new Block();
    public static final Block f_50223_ = new Block();
    public static final Block f_50225_ = new Block();
    public static final Block f_50333_ = new Block();
    public static final Block f_50350_ = new Block();
    public static final Block f_50386_ = new Block();
    public static final Block f_50498_ = new Block();
    public static final Block f_50504_ = new Block();
    public static final Block f_50635_ = new Block();
    public static final Block f_50705_ = new Block();
    public static final Block f_50752_ = new Block();
}
