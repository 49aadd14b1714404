/*
 * Routes the replies for one ApiRequest back to that request. Start and finish go straight to its
 * listener, a reply body goes to parseResponse, and errors go to the listener's onFailure. Replies
 * and failures are dropped when the device has no network or when mCancel has been set.
 */
package com.garnorio.ccpay.request;

import com.garnorio.ccpay.utils.NetworkUtil;

import org.json.JSONException;

class ApiRequestCallback extends ResponseHandler<String> {
    final ApiRequest request;
    ApiRequestCallback(ApiRequest request) { this.request = request; }

    @Override
    public void onStart() {
        if (request.listener != null) {
            request.listener.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (null != request.listener) {
            request.listener.onFinish();
        }
    }

    @Override
    public void onResponse(HttpResponse response, String result) {
        super.onResponse(response, result);
        if (NetworkUtil.isNoNetwork(request.mContext)) {
            return;
        }
        if (request.mCancel) {
            return;
        }

        try {
            request.parseResponse(result);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error goes through this class's own onFailure, so the same network and cancel
            // checks apply to it.
            onFailure(-1, "网络请求错误");
        }
    }

    @Override
    public void onFailure(int statusCode, String err) {
        super.onFailure(statusCode, err);
        if (NetworkUtil.isNoNetwork(request.mContext)) {
            return;
        }
        if (request.mCancel) {
            return;
        }
        if (request.listener != null) {
            request.listener.onFailure(statusCode, err);
        }
    }

}
