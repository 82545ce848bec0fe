package com.solnefen.mod.event;

import com.solnefen.mod.capability.SanityProvider;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * BrokenMobEventHandler — Silence Mob Behavior
 * ─────────────────────────────────────────────────────────────────────────────
 * Fires only when silenceTicks > 1200.
 *
 * Behaviour injected:
 *   1. Zeroes horizontal velocity every tick → total freeze
 *   2. Clears nav path and combat target every tick → no pathfinding or attacks
 *   3. Makes the mob look at the nearby player → always faces them
 * At exactly 1200 silence ticks, nearby monsters are removed.
 */
@Mod.EventBusSubscriber(modid = "solnefen")
public class BrokenMobEventHandler {

    /**
     * Runs every tick for every LivingEntity in the level.
     * We only modify monsters (Monster instances) on the server.
     */
    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity on every tick. The cheap type and side checks come first so
        // the area query below runs only for server-side monsters.
        if (!(event.getEntity() instanceof Mob mob))
            return;
        if (mob.m_9236_().m_5776_())
            return;

        // Only process hostile mobs
        if (!(mob instanceof Monster))
            return;

        // Searches 64 blocks around the mob's box. Each nearby player is checked separately, so
        // with several players in silence the freeze is applied once per such player per tick.
        List<Player> nearbyPlayers = mob.m_9236_().m_45976_(
                Player.class,
                mob.m_20191_().m_82400_(64.0));

        for (Player p : nearbyPlayers) {
            if (!(p instanceof ServerPlayer serverPlayer))
                continue;

            serverPlayer.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                int ticks = sanity.getSilenceTicks();

                // Removal happens only on the single tick when a player's counter equals exactly
                // 1200. From 1201 on, a nearby monster is frozen instead. A counter that skips
                // past 1200, or a mob that arrives later, is never removed.
                if (ticks > 1200) {
                    // 1. Freeze — zero horizontal movement
                    mob.m_20334_(0.0, mob.m_20184_().f_82480_, 0.0);

                    // 2. Stop navigation — no pathfinding
                    mob.m_21573_().m_26573_();
                    // Both the path and the target are cleared every tick because other AI goals
                    // can set them again in between.
                    mob.m_6710_(null); // Clear combat target to stop attacking

                    // 3. Face the player
                    mob.m_21563_().m_24960_(serverPlayer, 30f, 30f);
                    mob.f_20885_ = mob.m_146908_();

                } else if (ticks == 1200) {
                    // At exactly 1200 ticks, remove the mob
                    mob.m_146870_();
                }
            });
        }
    }

    /**
     * Cancel monster spawns near players whose silence has started
     * but not yet reached 1200 ticks.
     */
    @SubscribeEvent
    public static void onMobSpawnCheck(MobSpawnEvent.FinalizeSpawn event) {
        // Cancelling the spawn during FinalizeSpawn keeps the monster out of the world. One
        // qualifying player within 64 blocks is enough.
        if (!(event.getEntity() instanceof Monster mob))
            return;
        if (mob.m_9236_().m_5776_())
            return;

        List<Player> nearbyPlayers = mob.m_9236_().m_45976_(
                Player.class,
                mob.m_20191_().m_82400_(64.0));

        for (Player p : nearbyPlayers) {
            if (!(p instanceof ServerPlayer serverPlayer))
                continue;

            serverPlayer.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                int ticks = sanity.getSilenceTicks();

                // The window runs from 1 to 1199. At 0, and from 1200 on, spawns go ahead, so
                // monsters appear again after the removal tick and are then frozen by onMobTick.
                if (ticks > 0 && ticks < 1200) {
                    event.setSpawnCancelled(true);
                }
            });
        }
    }
}
