/*
 * Attaches a sanity capability to players that lack one, carries it over when the player object is
 * cloned, and updates it once a second on the server. Each update drains sanity in darkness, runs
 * down or may start a silence period, and sends the result to the client in a SanitySyncPacket.
 */
package com.solnefen.mod.event;

import com.solnefen.mod.capability.SanityProvider;
import com.solnefen.mod.network.PacketHandler;
import com.solnefen.mod.network.SanitySyncPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen")
public class SanityEventHandler {

    /**
     * Key the sanity capability is stored under on each player.
     */
    public static final ResourceLocation SANITY_CAP = new ResourceLocation("solnefen", "sanity");

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Checking for an existing capability keeps the provider from being added twice under
            // the same key.
            if (!event.getObject().getCapability(SanityProvider.PLAYER_SANITY).isPresent()) {
                event.addCapability(SANITY_CAP, new SanityProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // Revived so the original's sanity can be read; otherwise nothing is copied to the new
        // player.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SanityProvider.PLAYER_SANITY).ifPresent(oldStore -> {
            event.getEntity().getCapability(SanityProvider.PLAYER_SANITY).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isServer() && event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            
            // Only run the sanity loop every second (20 ticks)
            if (player.f_19797_ % 20 == 0) {
                // Players for whom either check holds are skipped entirely, so their sanity
                // neither changes nor is synced.
                if (!player.m_7500_() && !player.m_5833_()) {
                    player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {

                        // Sanity drain based on darkness
                        int skylight = player.m_9236_().m_45517_(LightLayer.SKY, player.m_20183_());
                        int blocklight = player.m_9236_().m_45517_(LightLayer.BLOCK, player.m_20183_());
                        
                        // Both light levels must be below 4 to drain; at 0.5 per run, 60 falls to
                        // 30 after sixty runs, one minute of full darkness.
                        if (skylight < 4 && blocklight < 4) {
                            // In pitch darkness, sanity slowly drains
                            sanity.addSanity(-0.5f);
                        }

                        // Handle Silence Cooldown
                        if (sanity.getSilenceTicks() > 0) {
                            // Counts down by 20 because this runs every 20 ticks, so 1400 ticks
                            // last 70 runs; a new silence can start only once it reaches 0 or
                            // below.
                            sanity.setSilenceTicks(sanity.getSilenceTicks() - 20);
                        } else if (sanity.getSanity() < 40.0f) {
                            // Low sanity enables random silence events
                            if (player.m_9236_().m_46462_() && Math.random() < 0.05) {
                                // Apply silence
                                sanity.setSilenceTicks(1200 + 200); // 1m 10s
                            }
                        }
                        
                        // Sync sanity to client for HUD display
                        PacketHandler.sendToPlayer(
                            new SanitySyncPacket(
                                sanity.getSanity(), 
                                sanity.getSilenceTicks(),
                                sanity.isInDream(),
                                sanity.getDreamSceneId()
                            ), 
                            (ServerPlayer) player
                        );
                    });
                }
            }
        }
    }
}
