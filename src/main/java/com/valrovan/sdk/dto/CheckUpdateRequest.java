/*
 * Update check request that adds network and version. Either one is left out of the form when it
 * was never set.
 */
package com.valrovan.sdk.dto;

/**
 * 更新检查请求
 */
public class CheckUpdateRequest extends BaseRequest {
    private String network;
    private String version;

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
