/*
 * Binds one payment channel's JSONObject to a view, so that a click passes that channel to
 * MyOrderForRechargeCCActivity.onChannelClick.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

import org.json.JSONObject;

/**
 * 支付渠道点击
 */
class ChannelClickListener implements View.OnClickListener {

    final MyOrderForRechargeCCActivity activity;
    final JSONObject channel;

    ChannelClickListener(MyOrderForRechargeCCActivity a, JSONObject channel) {
        activity = a;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        activity.onChannelClick(channel);
    }
}
