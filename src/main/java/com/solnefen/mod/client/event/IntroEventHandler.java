package com.solnefen.mod.client.event;

import com.solnefen.mod.client.gui.IntroScreen;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The static flag lives for the whole client run, so only the first title screen is replaced.
 */
@Mod.EventBusSubscriber(modid = "solnefen", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class IntroEventHandler {
    // Tracks if the intro has been played this session
    public static boolean hasSeenIntro = false;

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (!hasSeenIntro && event.getScreen() instanceof TitleScreen) {
            // The flag is set before the swap, so later title screens open normally.
            hasSeenIntro = true;
            // Replace the intended Main Menu screen with our Intro Screen
            event.setNewScreen(new IntroScreen());
        }
    }
}
