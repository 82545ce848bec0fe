// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps a stack of translate and scale transforms so that a run or a test can read them. */
public class PoseStack {
    public static class Pose {
        public float x, y, z;
        public float scaleX = 1, scaleY = 1, scaleZ = 1;

        public Pose copy() {
            Pose p = new Pose();
            p.x = x; p.y = y; p.z = z;
            p.scaleX = scaleX; p.scaleY = scaleY; p.scaleZ = scaleZ;
            return p;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose());
    }

    public void m_85836_() { stack.push(stack.peek().copy()); }

    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("pop without push");
        stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        Pose p = stack.peek();
        p.x += x * p.scaleX; p.y += y * p.scaleY; p.z += z * p.scaleZ;
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = stack.peek();
        p.scaleX *= x; p.scaleY *= y; p.scaleZ *= z;
    }

    public Pose m_85850_() { return stack.peek(); }

    /** True when every push has been popped. */
    public boolean m_85851_() { return stack.size() == 1; }
}
