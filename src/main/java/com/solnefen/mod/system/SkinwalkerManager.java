package com.solnefen.mod.system;

import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.network.StutterClientPacket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * SkinwalkerManager (Server-side)
 * Periodically "curses" random animals near players. A cursed animal freezes
 * and watches the nearest player, twitches when stared at, and vanishes with
 * a screen stutter once stared at long enough.
 */
@Mod.EventBusSubscriber(modid = "solnefen")
public class SkinwalkerManager {

    // Tracking cursed targets: Map of UUID -> Stare duration (ticks)
    public static final Map<UUID, Integer> cursedAnimals = new HashMap<>();

    // Ticks until the next curse attempt
    private static int triggerTimer = 600; // 30 seconds
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // 1. Periodically try to curse animals near players
        triggerTimer--;
        if (triggerTimer <= 0) {
            // Ranges over 1200 to 5199 ticks, 60 to about 260 seconds.
            triggerTimer = 1200 + random.nextInt(4000); // Next attempt in roughly 1-4 mins

            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                // Chance to curse an animal near the player
                if (Math.random() < 0.60) {
                    curseRandomAnimalNear(player);
                }
            }
        }

        // 2. Process curses and look tracking
        Iterator<Map.Entry<UUID, Integer>> it = cursedAnimals.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            UUID animalId = entry.getKey();
            int staredTicks = entry.getValue();

            ServerLevel overworld = server.m_129783_();
            // The lookup runs on the overworld only. An id that does not resolve to a Mob there is
            // dropped.
            Entity e = overworld.m_8791_(animalId);

            // The instanceof check also drops the entry when e is null.
            if (!(e instanceof Mob animal)) {
                it.remove();
                continue;
            }

            // Animal stays completely rooted in place
            animal.m_21573_().m_26573_();

            // Look for nearest player to this animal
            ServerPlayer closest = (ServerPlayer) overworld.m_45924_(animal.m_20185_(), animal.m_20186_(), animal.m_20189_(), 40.0, false);
            // With no player in range the entry is kept and its count stays unchanged.
            if (closest != null) {
                // Look at target visually
                animal.m_21563_().m_24960_(closest, 30.0f, 30.0f);

                // Line of Sight check using player's view vector
                Vec3 look = closest.m_20154_();
                Vec3 dir = animal.m_20182_().m_82546_(closest.m_20182_()).m_82541_();
                double dot = look.m_82526_(dir);

                // If staring directly at it and it is visible
                if (dot > 0.95 && closest.m_142582_(animal)) {
                    staredTicks++;
                    entry.setValue(staredTicks);

                    // Stared at long enough: the animal starts twitching
                    if (staredTicks > 150) {
                        // Extreme head-spin or twitch
                        animal.m_146922_(animal.m_146908_() + (random.nextFloat() - 0.5f) * 100.0f);
                        animal.m_146926_(animal.m_146909_() + (random.nextFloat() - 0.5f) * 100.0f);
                    }

                    // Takes more than 200 ticks, 10 seconds. The 10-tick stutter goes only to the
                    // player who was staring.
                    if (staredTicks > 200) {
                        // Execute scare: screen stutter and the animal disappears
                        PacketHandler.sendToPlayer(new StutterClientPacket(10), closest);
                        animal.m_146870_(); // Animal disappears instantly
                        it.remove();
                    }
                } else {
                    // Stopped looking, the stare count drops gradually
                    if (staredTicks > 0) {
                        // Drops by 2 per tick. From 1 it reaches -1, and the > 0 check then leaves
                        // it there.
                        entry.setValue(staredTicks - 2);
                    }
                }
            }
        }
    }

    private static void curseRandomAnimalNear(ServerPlayer player) {
        // Animals are searched in the player's own level, whatever the dimension.
        List<Animal> animals = player.m_9236_().m_45976_(Animal.class, player.m_20191_().m_82400_(30.0));
        if (animals.isEmpty()) return;

        Animal victim = animals.get(random.nextInt(animals.size()));
        // Re-picking an animal that is already cursed keeps its current stare count.
        if (!cursedAnimals.containsKey(victim.m_20148_())) {
            cursedAnimals.put(victim.m_20148_(), 0);
        }
    }
}
