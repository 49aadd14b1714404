/*
 * Reaches the exit dialog through the image load listener that owns this handler. It reads the
 * dialog's ad bean and opens its linkUrl in a web view with an empty title. It does nothing when
 * there is no bean or the link is empty.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.utils.navigation.CommonNavigator;

/**
 * Opens the page behind the exit ad.
 */
class ExitAppImageClickListener implements View.OnClickListener {
    final ExitAppImageLoadListener owner;

    ExitAppImageClickListener(ExitAppImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ExitAppDialog dialog = owner.owner;
        if (dialog.mOutBean != null && !TextUtils.isEmpty(dialog.mOutBean.linkUrl)) {
            CommonNavigator.openWebView(dialog.mContext, "", dialog.mOutBean.linkUrl);
        }
    }
}
