package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.ThridPartyPlatform;

public class PlatformCreater {
    
    public static ThridPartyPlatform createDefaultPlatform() {
        ThridPartyPlatform platform = new ValroVanPlatform();

        return platform;
    }
    /**
     * Always returns a new JingQiPlatform; createDefaultPlatform gives ValroVanPlatform instead.
     */
    public static ThridPartyPlatform createPlatform() {
        ThridPartyPlatform platform = null;

        platform = new JingQiPlatform();
        return platform;
    }
}
