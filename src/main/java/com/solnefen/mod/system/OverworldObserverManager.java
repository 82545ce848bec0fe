/*
 * Spawns observer entities behind Overworld players on a random timer, then removes each one once
 * a nearby player has stared at it long enough or no player is within 60 blocks. spawnObserverNear
 * places the entity and registers it in activeObservers with a count of zero, and onServerTick
 * updates that count every tick. The timer and the map are static, so every player on the server
 * shares them.
 */
package com.solnefen.mod.system;

import com.solnefen.mod.entity.ModEntities;
import com.solnefen.mod.entity.ObserverEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * OverworldObserverManager (Server-side)
 * Periodically spawns the ObserverEntity near players in the Overworld.
 * Despawns them instantly if the player stares at them long enough.
 */
@Mod.EventBusSubscriber(modid = "solnefen")
public class OverworldObserverManager {

    /**
     * Counts down once per END-phase server tick; the first attempt comes after 1800 ticks, later
     * ones after 2400 to 8399 ticks.
     */
    private static int spawnTimer = 1800; // Ticks until the next spawn attempt
    private static final Random RNG = new Random();
    /**
     * Maps each spawned observer to its stare count in ticks; an entry leaves when the observer
     * fails m_6084_, is stared away, or has no player near.
     */
    private static final Map<ObserverEntity, Integer> activeObservers = new HashMap<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // 1. Timer to spawn Observers near Overworld players
        spawnTimer--;
        if (spawnTimer <= 0) {
            spawnTimer = 2400 + RNG.nextInt(6000); // Reset: 2-7 mins interval

            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                // Each qualifying player gets an independent 30% roll, so one attempt can spawn
                // observers for several players.
                if (player.m_9236_().m_46472_() == Level.f_46428_ && RNG.nextFloat() < 0.30f) {
                    spawnObserverNear(player);
                }
            }
        }

        // 2. Observer staring verification
        Iterator<Map.Entry<ObserverEntity, Integer>> it = activeObservers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ObserverEntity, Integer> entry = it.next();
            ObserverEntity observer = entry.getKey();
            int staredTicks = entry.getValue();

            if (!observer.m_6084_()) {
                it.remove();
                continue;
            }

            ServerLevel overworld = server.m_129783_();
            ServerPlayer closest = (ServerPlayer) overworld.m_45924_(observer.m_20185_(), observer.m_20186_(), observer.m_20189_(), 60.0, false);
            if (closest != null) {
                Vec3 look = closest.m_20154_();
                Vec3 dir = observer.m_146892_().m_82546_(closest.m_146892_()).m_82541_();
                // dir is normalized, so dot measures how closely look points toward the observer;
                // above 0.90, with m_142582_ also true, counts as a stare.
                double dot = look.m_82526_(dir);

                if (dot > 0.90 && closest.m_142582_(observer)) {
                    staredTicks++;
                    entry.setValue(staredTicks);

                    // From 0, 21 staring ticks in a row remove the observer; each tick without a
                    // stare lowers the count by one, so 15 ticks staring then 5 away leaves 10.
                    if (staredTicks > 20) { // Stared for about 1 sec (20 ticks) -> despawn instantly!
                        observer.m_146870_();
                        it.remove();
                    }
                } else {
                    entry.setValue(Math.max(0, staredTicks - 1));
                }
            } else {
                // No player around
                observer.m_146870_();
                it.remove();
            }
        }
    }

    private static void spawnObserverNear(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Spawn behind the player, 35 to 50 blocks away
        double yaw = Math.toRadians(player.m_146908_() + 180.0f + (RNG.nextFloat() - 0.5f) * 90.0f);
        double distance = 35.0 + RNG.nextDouble() * 15.0;
        double x = player.m_20185_() + Math.sin(-yaw) * distance;
        double z = player.m_20189_() + Math.cos(-yaw) * distance;

        // Find surface Y coordinate
        BlockPos spawnPos = BlockPos.m_274561_(x, player.m_20186_() + 10, z);
        // Scans down from 10 above the player's Y while the m_60795_ test holds and Y stays above
        // m_141937_.
        while (spawnPos.m_123342_() > level.m_141937_() && level.m_8055_(spawnPos).m_60795_()) {
            spawnPos = spawnPos.m_7495_();
        }

        // Only spawn on a suitable surface block
        if (level.m_8055_(spawnPos).m_278721_()) return;
        spawnPos = spawnPos.m_7494_();

        ObserverEntity observer = ModEntities.OBSERVER.get().m_20615_(level);
        if (observer != null) {
            observer.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            level.m_7967_(observer);
            activeObservers.put(observer, 0);
        }
    }
}
