package com.app.util.common;

import com.app.util.PreferenceHelper;

/**
 * Typed accessors for ad settings in PreferenceHelper's default file. PreferenceHelper.init2 must
 * have run first. Getters return the given default when the key is unset.
 */
public class AdPrefs {

    /**
     * Stored as the int code read by AdConfigUtil.getAdSupplier. Do not store -1, which readers
     * treat as unset.
     */
    public static void setSplashAdSource(int source) {
        PreferenceHelper.putInt2("splashAdSource", source);
    }

    public static int getSplashAdSource(int defaultValue) {
        return PreferenceHelper.getInt2("splashAdSource", defaultValue);
    }

    public static void setSplashAdAppId(String appId) {
        PreferenceHelper.putString2("splashAdAppId", appId);
    }

    public static String getSplashAdAppId(String defaultValue) {
        return PreferenceHelper.getString2("splashAdAppId", defaultValue);
    }

    public static void setSplashAdAdId(String adId) {
        PreferenceHelper.putString2("splashAdAdId", adId);
    }

    public static String getSplashAdAdId(String defaultValue) {
        return PreferenceHelper.getString2("splashAdAdId", defaultValue);
    }

    /**
     * The interval is in minutes.
     */
    public static void setSplashBackgroundShowInterval(int minutes) {
        PreferenceHelper.putInt2("splashAdBackgroundShowInterval", minutes);
    }

    public static int getSplashBackgroundShowInterval(int defaultValue) {
        return PreferenceHelper.getInt2("splashAdBackgroundShowInterval", defaultValue);
    }

    public static void setRewardVideoSource(int source) {
        PreferenceHelper.putInt2("rewardVideoSource", source);
    }

    public static int getRewardVideoSource(int defaultValue) {
        return PreferenceHelper.getInt2("rewardVideoSource", defaultValue);
    }

    public static void setRewardVideoAppId(String appId) {
        PreferenceHelper.putString2("rewardVideoAppId", appId);
    }

    public static String getRewardVideoAppId(String defaultValue) {
        return PreferenceHelper.getString2("rewardVideoAppId", defaultValue);
    }

    public static void setRewardVideoAdId(String adId) {
        PreferenceHelper.putString2("rewardVideoAdId", adId);
    }

    public static String getRewardVideoAdId(String defaultValue) {
        return PreferenceHelper.getString2("rewardVideoAdId", defaultValue);
    }

}
