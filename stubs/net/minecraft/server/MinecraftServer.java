// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer() {
        addLevel(Level.f_46428_);
    }

    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key));
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Collection<ServerLevel> m_129785_() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    /** Queues a task; the server runs it on its next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void m_18699_() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    }
}
