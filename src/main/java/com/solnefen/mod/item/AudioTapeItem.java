/*
 * Item whose use on the server shows the player a message and takes 5 sanity through the sanity
 * capability.
 */
package com.solnefen.mod.item;

import com.solnefen.mod.capability.SanityProvider;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class AudioTapeItem extends Item {
    
    public AudioTapeItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.m_21120_(pUsedHand);
        
        // Runs only where the level is not client-side, so the sanity loss is applied once rather
        // than on both sides.
        if (!pLevel.m_5776_()) {
            // Play the tape when right-clicked
            pPlayer.m_5661_(Component.m_237113_("Playing MKUltra Tape #412... (Static noise)"), true);
            pPlayer.getCapability(SanityProvider.PLAYER_SANITY).ifPresent(sanity -> {
                sanity.addSanity(-5.0f); // Playing the tape causes instant sanity damage
            });
        }
        
        // The unchanged stack is returned with the level's client flag, so the outcome differs by
        // side.
        return InteractionResultHolder.m_19092_(itemstack, pLevel.m_5776_());
    }
}
