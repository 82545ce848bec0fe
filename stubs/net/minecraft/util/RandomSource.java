// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public static RandomSource m_216327_() { return new RandomSource(); }

    public int m_188503_(int bound) { return random.nextInt(bound); }
}
