package com.garnorio.ccsdk;

/**
 * Hears that the session ended (a logout, or the server forcing one with code 1010).
 */
public interface SdkLogoutListener {

    void onLoginOut();
}
