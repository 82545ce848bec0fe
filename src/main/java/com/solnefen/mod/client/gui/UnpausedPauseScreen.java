package com.solnefen.mod.client.gui;

import net.minecraft.client.gui.screens.PauseScreen;

/**
 * The standard pause menu, but the world keeps running while it is open.
 */
public class UnpausedPauseScreen extends PauseScreen {

    public UnpausedPauseScreen(boolean pShowPauseMenu) {
        super(pShowPauseMenu);
    }

    @Override
    public boolean m_7043_() {
        return false; // This is the magic trick to keep the game running
    }
}
