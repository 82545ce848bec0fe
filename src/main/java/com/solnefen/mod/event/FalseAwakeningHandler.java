package com.solnefen.mod.event;

import com.solnefen.mod.capability.SanityProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solnefen")
public class FalseAwakeningHandler {

    /**
     * Runs for every living entity's death. Only server players with a sanity capability are
     * intercepted, and only at sanity 60 or lower, so exactly 60.0 still triggers.
     */
    @SubscribeEvent
    public static void onPlayerDeathAndAwakening(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                // If sanity is low, death is replaced by a False Awakening at the respawn point
                if (sanity.getSanity() <= 60.0f) { // Trigger condition
                    // Cancelling means no respawn or clone takes place, so the player keeps
                    // inventory and capability state. The restore steps below must happen here
                    // instead.
                    event.setCanceled(true); // Prevent actual death
                    
                    // Restore the player instead of letting them die
                    player.m_21153_(player.m_21233_()); // Heal fully
                    player.m_20301_(player.m_6062_()); // Reset air supply
                    
                    // Apply disorienting after-effect
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false));
                    
                    // Find respawn location
                    BlockPos respawnPos = player.m_8961_();
                    // Both branches add 0.5 on x and z to centre the player in the block column,
                    // e.g. x 10 becomes 10.5. Rotation is kept from the current facing. The
                    // player is moved to the respawn point's dimension, or to the overworld.
                    if (respawnPos != null) {
                        // Teleport to the respawn position
                        player.m_8999_(player.m_20194_().m_129880_(player.m_8963_()), respawnPos.m_123341_() + 0.5, respawnPos.m_123342_(), respawnPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    } else {
                        // Fallback world spawn
                        BlockPos worldSpawn = player.m_20194_().m_129783_().m_220360_();
                        player.m_8999_(player.m_20194_().m_129783_(), worldSpawn.m_123341_() + 0.5, worldSpawn.m_123342_(), worldSpawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    }
                    
                    // Surviving death restores some sanity
                    sanity.addSanity(15.0f);
                }
            });
        }
    }
}
