// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    /** No deformation. */
    public static final CubeDeformation f_171458_ = new CubeDeformation();
}
