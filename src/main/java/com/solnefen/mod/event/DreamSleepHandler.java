package com.solnefen.mod.event;

import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.network.DreamStatePacket;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.world.DreamDimension;
import com.solnefen.mod.world.DreamTeleporter;
import com.solnefen.mod.world.LiminalSceneBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * DreamSleepHandler — The Trap
 * ─────────────────────────────────────────────────────────────────────────────
 * Player sleeps → 80% dream chance → random dream scene
 *
 * What happens every time the player sleeps:
 *   80%: Teleport to one of 10 dream scenes
 *   20%: Normal sleep cycle — no trap
 *
 * Cooldown: 6000 ticks (5 minutes) between forced dreams.
 */
@Mod.EventBusSubscriber(modid = "solnefen")
public class DreamSleepHandler {

    /**
     * 60 ticks is 3 seconds at 20 ticks per second.
     */
    private static final int SLEEP_TRIGGER_TICKS = 60;   // 3 seconds of sleeping before teleport
    private static final int DREAM_COOLDOWN_TICKS = 6000; // 5 minutes cooldown between dreams

    // UUID → consecutive sleep ticks
    private static final Map<UUID, Integer> sleepTimers    = new HashMap<>();
    // UUID → remaining dream cooldown
    private static final Map<UUID, Integer> dreamCooldown  = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient())                 return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // The cooldown ticks down only while this player is ticking, so it pauses while they are
        // offline. Returning null drops the entry, so a value of 6000 keeps the key for 6001
        // ticks. Only the key's presence is tested.
        UUID uuid = player.m_20148_();

        // Tick down the cooldown
        dreamCooldown.computeIfPresent(uuid, (k, v) -> v <= 0 ? null : v - 1);

        if (player.m_5803_()) {
            // Counts consecutive sleeping ticks, reaching 60 on the 60th.
            int timer = sleepTimers.merge(uuid, 1, Integer::sum);

            if (timer == SLEEP_TRIGGER_TICKS) {
                // The timer is cleared before the roll. If the roll fails and the player is still
                // asleep, counting restarts from 1 and another 80% roll comes 60 ticks later.
                sleepTimers.remove(uuid);
                // Read outside the capability lambda. Both this and the in-dream flag stop the
                // roll.
                boolean onCooldown = dreamCooldown.containsKey(uuid);

                player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                    // Don't trigger if already in a dream
                    if (sanity.isInDream()) return;
                    if (onCooldown) return;

                    // 80% chance to trigger — 20% is the "safe" dream path
                    if (Math.random() < 0.80) {
                        triggerDream(player);
                    }
                });
            }
        } else {
            sleepTimers.remove(uuid);
        }
    }

    public static void triggerDream(ServerPlayer player) {
        player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {

            // Scene id 0 to 9, drawn from the player's own random source.
            int sceneId = player.m_217043_().m_188503_(10);
            
            // The return point is stored before any state change. On wake only the position is
            // used, truncated to a block.
            sanity.setDreamReturn(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_());
            sanity.setInDream(true);
            sanity.setDreamSceneId(sceneId);

            // Short effect makes it feel wrong — forced dream
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
            player.m_6145_(true, true); // Wake up before the transition, then teleport

            MinecraftServer server = player.m_20194_();
            // If this returns early, the dream flag set above stays true while the player never
            // leaves.
            if (server == null) return;

            // Deferred to the server's task queue instead of running inside the event
            server.execute(() -> {
                // A null dream level leaves the player flagged as dreaming without a teleport and
                // without a cooldown.
                ServerLevel dreamLevel = server.m_129880_(DreamDimension.DREAM_LEVEL);
                if (dreamLevel == null) return;
    
                // Scenes sit 2000 blocks apart along X, so scene 7 starts at x = 14000.
                int sceneBaseX = sceneId * 2000;
    
                // Build the scene if needed
                LiminalSceneBuilder.buildSceneIfNeeded(dreamLevel, sceneId, sceneBaseX);
    
                // Teleport player
                BlockPos spawn = LiminalSceneBuilder.getSpawnPos(sceneId, sceneBaseX);
                player.changeDimension(dreamLevel, new DreamTeleporter(spawn));
    
                // ── Sync to client ──────────────────────────────────
                PacketHandler.sendToPlayer(
                        new DreamStatePacket(true, sceneId), player);
    
                // ── Spawn Observer entity for this scene ───────────
                LiminalSceneBuilder.spawnObserver(dreamLevel, sceneId, sceneBaseX, player);
    
                // The cooldown starts only once the deferred teleport has run, not at the moment
                // of the roll.
                dreamCooldown.put(player.m_20148_(), DREAM_COOLDOWN_TICKS);
            });
        });
    }
}
