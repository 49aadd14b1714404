package com.garnorio.ccsdk;

/**
 * Hears that the player chose to quit the game.
 */
public interface SdkExitAppListener {

    void onExitApp();
}
