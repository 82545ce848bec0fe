// Stand-in for the host (Minecraft 1.20.1 and Forge 47): not the real class, only what SolneFen and the host's part use.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.client.event.ScreenEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window(427, 240);
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public SoundManager m_91106_() { return soundManager; }

    public Window m_91268_() { return window; }

    /** Single player pauses while a screen that pauses the game is open. */
    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    /** Posts ScreenEvent.Opening and opens the screen that the event ends with. */
    public void m_91152_(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            screen = event.getNewScreen();
        }
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
