package com.solnefen.mod.event;

import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.network.DreamStatePacket;
import com.solnefen.mod.network.ObserverProximityPacket;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.network.SanitySyncPacket;
import com.solnefen.mod.world.DreamDimension;
import com.solnefen.mod.world.DreamTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen")
public class DreamExitHandler {

    /**
     * Wake the player from the dream:
     *  - Remove dream state
     *  - Lower sanity and apply a 5-second effect
     *  - Teleport back to the return position
     *  - Sync the new state to the client
     */
    public static void wakeFromDream(ServerPlayer player) {
        player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
            // Returns early when already awake. A second wake in the same tick, such as death
            // followed by the void check, therefore applies the penalty only once.
            if (!sanity.isInDream()) return;

            double retX = sanity.getDreamReturnX();
            double retY = sanity.getDreamReturnY();
            double retZ = sanity.getDreamReturnZ();

            // Clear dream state
            sanity.setInDream(false);
            sanity.setDreamSceneId(-1);

            // Punishment: sanity loss + a 5-second effect
            sanity.addSanity(-12f);
            // 100 ticks is 5 seconds at 20 ticks per second. Amplifier 1 is the effect's second
            // level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));

            // Teleport back to the real world
            MinecraftServer server = player.m_20194_();
            // These early returns come after the dream flag is cleared and sanity lowered. If
            // either is taken, the player stays where they are with no dream flag and no packets
            // sent.
            if (server == null) return;
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld == null) return;

            // The block that contains the return point: a return X of -3.7 is block -4.
            player.changeDimension(overworld, new DreamTeleporter(BlockPos.m_274561_(retX, retY, retZ)));

            // Inform client
            PacketHandler.sendToPlayer(new DreamStatePacket(false, -1), player);
            PacketHandler.sendToPlayer(new ObserverProximityPacket(0f), player);
            PacketHandler.sendToPlayer(new SanitySyncPacket(
                    sanity.getSanity(), sanity.getSilenceTicks(),
                    false, -1), player);
        });
    }

    // ── Death — if the player dies in dream, wake them up ─────────────────────

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeath(LivingDeathEvent event) {
        // HIGHEST priority makes the cancel happen before lower-priority listeners act on the
        // death.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Both the dimension and the dream flag must match. Dying in the dream dimension without
        // the flag is an ordinary death.
        if (!player.m_9236_().m_46472_().equals(DreamDimension.DREAM_LEVEL)) return;
        if (!isInDream(player)) return;

        // Cancel the death — treat as a wake event instead
        event.setCanceled(true);
        // Health is restored because cancelling the death alone would leave the player at zero
        // health.
        player.m_21153_(player.m_21233_()); // restore full health
        wakeFromDream(player);
    }

    // ── Fall out of the void → instant wake ───────────────────────────────────

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, and only in the END phase, so this runs once per player per tick.
        if (event.side.isClient())                          return;
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!player.m_9236_().m_46472_().equals(DreamDimension.DREAM_LEVEL)) return;
        if (!isInDream(player)) return;

        // Void: if player falls below y = -62 they wake up
        if (player.m_20186_() < -62) {
            player.m_21153_(player.m_21233_()); // restore full health
            wakeFromDream(player);
            return;
        }

        // Standing on the wake block → wake up
        BlockPos below = player.m_20183_().m_7495_();
        // Only the block directly under the player's position counts. Standing on its edge while
        // centred over another block does not wake the player.
        if (player.m_9236_().m_8055_(below).m_60713_(Blocks.f_50074_)) {
            wakeFromDream(player);
        }
    }

    /**
     * A missing capability counts as not dreaming.
     */
    private static boolean isInDream(ServerPlayer player) {
        return player.getCapability(SanityProvider.PLAYER_SANITY)
                .map(s -> s.isInDream())
                .orElse(false);
    }
}
