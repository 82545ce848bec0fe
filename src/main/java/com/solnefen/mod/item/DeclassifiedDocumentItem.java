/*
 * Item that opens DocumentScreen when used, doing so only on the client and returning the held
 * stack unchanged.
 */
package com.solnefen.mod.item;

import com.solnefen.mod.client.gui.DocumentScreen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DeclassifiedDocumentItem extends Item {
    
    public DeclassifiedDocumentItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.m_21120_(pUsedHand);
        
        // The screen is opened only where the level is client-side; on the server this use does
        // nothing.
        if (pLevel.m_5776_()) {
            // Open the GUI on the client for reading
            openDocumentScreen();
        }
        
        return InteractionResultHolder.m_19092_(itemstack, pLevel.m_5776_());
    }
    
    /**
     * Called only from the client branch of the use method above.
     */
    private void openDocumentScreen() {
        DocumentScreen.open();
    }
}
