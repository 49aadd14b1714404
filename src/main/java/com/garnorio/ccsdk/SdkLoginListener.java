package com.garnorio.ccsdk;

/**
 * Hears how a login through the SDK ends.
 */
public interface SdkLoginListener {

    void onLoginSuccess(SdkUser user);

    void onLoginFail(String msg);

    void onLoginCancel();
}
