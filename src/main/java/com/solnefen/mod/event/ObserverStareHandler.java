/*
 * Drives the Observer encounter for server players in the dream dimension, once per tick at the
 * end phase. A pending wake countdown takes precedence and calls DreamExitHandler.wakeFromDream
 * when it runs out. Otherwise the nearest ObserverEntity sets a 0 to 1 proximity sent to the
 * client, and coming within JUMPSCARE_DIST sends a jumpscare and starts the countdown. Leaving the
 * dimension clears the player's entries in both maps.
 */
package com.solnefen.mod.event;

import com.solnefen.mod.entity.ObserverEntity;
import com.solnefen.mod.network.JumpscarePacket;
import com.solnefen.mod.network.ObserverProximityPacket;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.world.DreamDimension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen")
public class ObserverStareHandler {

    private static final double JUMPSCARE_DIST = 3.5;
    private static final double DETECT_RANGE = 30.0;
    private static final int WAKE_DELAY_TICKS = 14;

    /**
     * A present entry means the player was jumpscared and now only counts down until waking.
     */
    private static final Map<UUID, Integer> wakeCountdown = new HashMap<>();
    /**
     * Last proximity sent; the -1 default differs from any real value, so the first one is always
     * sent.
     */
    private static final Map<UUID, Float> lastProximity = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient() || event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;

        if (!sp.m_9236_().m_46472_().equals(DreamDimension.DREAM_LEVEL)) {
            wakeCountdown.remove(sp.m_20148_());
            lastProximity.remove(sp.m_20148_());
            return;
        }

        UUID uuid = sp.m_20148_();

        if (wakeCountdown.containsKey(uuid)) {
            int remaining = wakeCountdown.get(uuid) - 1;
            if (remaining <= 0) {
                wakeCountdown.remove(uuid);
                lastProximity.remove(uuid);
                DreamExitHandler.wakeFromDream(sp);
            } else {
                wakeCountdown.put(uuid, remaining);
            }
            return;
        }

        AABB searchBox = sp.m_20191_().m_82400_(DETECT_RANGE);
        List<ObserverEntity> observers = sp.m_9236_().m_45976_(ObserverEntity.class, searchBox);
        if (observers.isEmpty()) {
            if (lastProximity.getOrDefault(uuid, -1f) != 0f) {
                PacketHandler.sendToPlayer(new ObserverProximityPacket(0f), sp);
                lastProximity.put(uuid, 0f);
            }
            return;
        }

        ObserverEntity obs = observers.stream()
                .min((a, b) -> Double.compare(a.m_20270_(sp), b.m_20270_(sp)))
                .orElse(null);
        if (obs == null) return;

        double dist = obs.m_20270_(sp);
        // Falls linearly from 1 at distance 0 to 0 at DETECT_RANGE, e.g. 12 blocks gives 1 - 12/30
        // = 0.6.
        float prox = (float) Math.max(0, 1.0 - (dist / DETECT_RANGE));
        prox = Math.min(1.0f, prox);

        float prev = lastProximity.getOrDefault(uuid, -1f);
        // Resending only on changes above 0.02 avoids a packet every tick while the distance
        // barely moves.
        if (Math.abs(prox - prev) > 0.02f) {
            PacketHandler.sendToPlayer(new ObserverProximityPacket(prox), sp);
            lastProximity.put(uuid, prox);
        }

        if (dist <= JUMPSCARE_DIST) {
            PacketHandler.sendToPlayer(new JumpscarePacket(), sp);
            PacketHandler.sendToPlayer(new ObserverProximityPacket(1.0f), sp);
            // Stored as 14, the countdown reaches 0 and wakes the player on the 14th following
            // tick.
            wakeCountdown.put(uuid, WAKE_DELAY_TICKS);
        }
    }
}
