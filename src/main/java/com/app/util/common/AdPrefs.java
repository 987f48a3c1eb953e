/*
 * Each setting pairs a setter and a getter on one fixed key. The splash group stores a source
 * code, an app id, an ad id and a background show interval; the reward-video group stores a source
 * code, an app id and an ad id.
 */
package com.app.util.common;

import com.app.util.PreferenceHelper;

/**
 * Typed accessors for ad settings in PreferenceHelper's default file. PreferenceHelper.init must
 * have run first. Getters return the given default when the key is unset.
 */
public class AdPrefs {

    public static void setSplashAdSource(int source) {
        // Stored as the raw code; AdConfigUtil.getAdSupplier maps 1 and 2 to suppliers when
        // reading it back.
        PreferenceHelper.putInt("splashAdSource", source);
    }

    public static int getSplashAdSource(int defaultValue) {
        // AdConfigUtil passes -1 here to learn whether anything was stored.
        return PreferenceHelper.getInt("splashAdSource", defaultValue);
    }

    public static void setSplashAdAppId(String appId) {
        PreferenceHelper.putString("splashAdAppId", appId);
    }

    public static String getSplashAdAppId(String defaultValue) {
        return PreferenceHelper.getString("splashAdAppId", defaultValue);
    }

    public static void setSplashAdAdId(String adId) {
        PreferenceHelper.putString("splashAdAdId", adId);
    }

    public static String getSplashAdAdId(String defaultValue) {
        return PreferenceHelper.getString("splashAdAdId", defaultValue);
    }

    /**
     * The key strings must stay as they are, or values saved earlier are no longer found.
     */
    public static void setSplashBackgroundShowInterval(int minutes) {
        PreferenceHelper.putInt("splashAdBackgroundShowInterval", minutes);
    }

    public static int getSplashBackgroundShowInterval(int defaultValue) {
        return PreferenceHelper.getInt("splashAdBackgroundShowInterval", defaultValue);
    }

    public static void setRewardVideoSource(int source) {
        // Same coding as the splash source, but AdConfigUtil only accepts the TT supplier for
        // reward video.
        PreferenceHelper.putInt("rewardVideoSource", source);
    }

    public static int getRewardVideoSource(int defaultValue) {
        return PreferenceHelper.getInt("rewardVideoSource", defaultValue);
    }

    public static void setRewardVideoAppId(String appId) {
        PreferenceHelper.putString("rewardVideoAppId", appId);
    }

    public static String getRewardVideoAppId(String defaultValue) {
        return PreferenceHelper.getString("rewardVideoAppId", defaultValue);
    }

    public static void setRewardVideoAdId(String adId) {
        PreferenceHelper.putString("rewardVideoAdId", adId);
    }

    public static String getRewardVideoAdId(String defaultValue) {
        return PreferenceHelper.getString("rewardVideoAdId", defaultValue);
    }

}
