// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** The names of the parts under the root. */
public class MeshDefinition {
    public final List<String> parts = new ArrayList<>();
}
