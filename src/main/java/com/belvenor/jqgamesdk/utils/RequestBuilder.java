/*
 * Builds channel-server request bodies as string maps: each builder starts from a fresh map
 * holding the six GameConfig values, then adds its own fields. GameConfig's static fields are read
 * on every call, so they must hold their values before the first request is built. RetrofitUtils
 * sends such maps as the JSON body of its POST calls.
 */
package com.belvenor.jqgamesdk.utils;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.config.GameConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装渠道服务器的请求参数，每个请求都带上游戏接入信息
 */
public class RequestBuilder {

    /**
     * Holds no state and is created eagerly.
     */
    private static final RequestBuilder instance = new RequestBuilder();

    public static RequestBuilder getInstance() {
        return instance;
    }

    public Map<String, String> buildFusionLoginBody(String uid, String token) {
        Map<String, String> body = buildGameBody();
        // Neither key clashes with the six game keys, so nothing is overwritten.
        body.put("uid", uid);
        body.put("token", token);
        return body;
    }

    public Map<String, String> buildAddOrderBody(PaymentInfo paymentInfo) {
        Map<String, String> body = buildGameBody();
        body.put("cpBillNo", paymentInfo.getCpBillNo());
        body.put("orderAmount", paymentInfo.getOrderAmount());
        body.put("subject", paymentInfo.getSubject());
        body.put("uid", paymentInfo.getUid());
        body.put("serverId", paymentInfo.getServerId());
        body.put("serverName", paymentInfo.getServerName());
        body.put("roleId", paymentInfo.getRoleId());
        body.put("roleName", paymentInfo.getRoleName());
        body.put("roleLevel", paymentInfo.getRoleLevel());
        body.put("partyName", paymentInfo.getPartyName());
        body.put("extraInfo", paymentInfo.getExtraInfo());
        body.put("remark", paymentInfo.getRemark());
        return body;
    }

    private Map<String, String> buildGameBody() {
        // A new map on each call, so callers may add or change keys without affecting later
        // requests.
        Map<String, String> body = new HashMap<>();
        body.put("appId", GameConfig.appId);
        body.put("appKey", GameConfig.appKey);
        body.put("channelId", GameConfig.channelId);
        body.put("platformId", GameConfig.platformId);
        body.put("sdkVersion", GameConfig.sdkVersion);
        body.put("buildKey", GameConfig.buildKey);
        return body;
    }
}
