package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * Keys and addresses of the ccpay server, from the shipped settings. init runs in SDK.init, before
 * the first request (ApiClient copies the keys when it is first used).
 */
public final class AppConfig {

    public static String secretKey;

    public static String apiKey;

    /** The API endpoint, e.g. http://api.ccpay.example/api */
    public static String serverUrl;

    public static String USER_AGREEMENT_URL;

    /** The system message page; the message id is appended. */
    public static String SYSTEM_MSG_URL;

    private AppConfig() {
    }

    public static void init(Context context) {
        secretKey = ConfigUtils.get(context, "secretKey");
        apiKey = ConfigUtils.get(context, "apiKey");
        serverUrl = ConfigUtils.get(context, "serverUrl");
        USER_AGREEMENT_URL = ConfigUtils.get(context, "userAgreementUrl");
        SYSTEM_MSG_URL = ConfigUtils.get(context, "systemMsgUrl");
    }

    /** The request URL template: the api name, then the request token. */
    public static String getApiUrl() {
        return serverUrl + "?method=%s&token=%s";
    }
}
