/*
 * Lazily loads the channel parameters from the assets properties file on the first getInstance and
 * serves them through one getter per key. Loading uses the Context held by ResourceUtils, so
 * ResourceUtils.init must come first. Each getter returns null when its key is missing.
 */
package com.belvenor.jqgamesdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道接入参数，读取 assets/jqgame.properties
 */
public class SdkConfig {

    private static final String CONFIG_FILE = "jqgame.properties";

    private static SdkConfig instance;

    private final Properties properties = new Properties();

    private SdkConfig() {
        // try-with-resources closes the stream even when load fails.
        try (InputStream in = ResourceUtils.getContext().getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            // A failed read leaves instance null, so the next getInstance tries again.
            throw new IllegalStateException("assets/" + CONFIG_FILE + " could not be read", e);
        }
    }

    /**
     * Synchronized so only one thread loads the file.
     */
    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    /**
     * 渠道服务器地址，以 "/" 结尾
     */
    public String getServerUrl() {
        return properties.getProperty("serverUrl");
    }

    public String getAppId() {
        return properties.getProperty("appId");
    }

    public String getAppKey() {
        return properties.getProperty("appKey");
    }

    public String getChannelId() {
        return properties.getProperty("channelId");
    }

    public String getPlatformId() {
        return properties.getProperty("platformId");
    }

    public String getSdkVersion() {
        return properties.getProperty("sdkVersion");
    }

    public String getBuildKeyPrefix() {
        return properties.getProperty("buildKeyPrefix");
    }

    public String getBuildKeySuffix() {
        return properties.getProperty("buildKeySuffix");
    }
}
