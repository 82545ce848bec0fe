// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Runs each goal while it can, in priority order. */
public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void m_25373_() {
        for (Entry e : goals) {
            Goal g = e.goal;
            if (running.contains(g) ? g.m_8045_() : g.m_8036_()) {
                running.add(g);
                g.m_8037_();
            } else {
                running.remove(g);
            }
        }
    }
}
