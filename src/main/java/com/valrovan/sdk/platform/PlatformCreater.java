package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.ThridPartyPlatform;

public class PlatformCreater {
    
    public static ThridPartyPlatform createDefaultPlatform() {
        return new ValroVanPlatform();
    }
    /**
     * Always returns a new JingQiPlatform; createDefaultPlatform gives ValroVanPlatform instead.
     */
    public static ThridPartyPlatform createPlatform() {
        return new JingQiPlatform();
    }
}
