package com.garnorio.ccpay.wallet.changelog;

import android.view.View;

/**
 * A click on the filter panel's container applies the chosen type and time: the host hears
 * onLoadingChanged(true) and reloads the log.
 */
class RootClickListener implements View.OnClickListener {
    final LogFilterView owner;

    RootClickListener(LogFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onLoadingChanged(true);
        }
    }
}
