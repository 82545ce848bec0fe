package com.solnefen.mod.client.event;

import com.solnefen.mod.client.gui.UnpausedPauseScreen;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * If a PauseScreen is opened, we immediately swap it with UnpausedPauseScreen
 * so the game world keeps ticking.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT)
public class NoPauseEventHandler {

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // The subclass check keeps an already swapped UnpausedPauseScreen from being swapped
        // again.
        if (event.getScreen() instanceof PauseScreen && !(event.getScreen() instanceof UnpausedPauseScreen)) {
            event.setNewScreen(new UnpausedPauseScreen(true));
        }
    }

}
