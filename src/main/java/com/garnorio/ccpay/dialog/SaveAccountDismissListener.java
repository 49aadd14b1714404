/*
 * Reports a login success for the stored user when the dialog it is set on is dismissed, whichever
 * way that dismissal happens.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * The fast-registered user is handed on once the save-account dialog closes.
 */
class SaveAccountDismissListener implements DialogInterface.OnDismissListener {
    final LoginManager manager;
    final SdkLoginListener listener;
    final SdkUser user;

    SaveAccountDismissListener(LoginManager manager, SdkLoginListener listener, SdkUser user) {
        this.manager = manager;
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null login listener means the dismiss does nothing; the user is then reported to no
        // one.
        if (listener != null) {
            listener.onLoginSuccess(user);
        }
    }
}
