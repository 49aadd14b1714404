package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * Keys and addresses of the ccpay server, from the shipped settings (assets/ccpay.properties).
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

    /** Reads the settings once; ApiRequest's constructor calls it too, before ApiClient copies the keys. */
    public static void init(Context context) {
        if (serverUrl != null) {
            return;
        }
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
