/*
 * Turns ad settings saved through AdPrefs into config objects and checks whether they can be used.
 * The load methods return null when no source code was ever stored; the validity checks then
 * reject null configs, unknown sources and configs without both ids.
 */
package com.app.util.common;

import android.content.Context;

import com.app.bean.custom.RewardAdConfig;
import com.app.bean.custom.SplashAdConfig;
import com.app.pm.ads.supplier.AdSupplier;
import com.app.util.ResourceUtil;
import com.app.util.StringUtil;

import java.util.Locale;

public class AdConfigUtil {

    /**
     * Only codes 1 and 2 map to a supplier; any other code gives null.
     */
    public static AdSupplier getAdSupplier(int source) {
        switch (source) {
            case 1:
                return AdSupplier.GDT;
            case 2:
                return AdSupplier.TT;
            default:
                return null;
        }
    }

    public static boolean isSplashAdValid(SplashAdConfig adConfig) {
        // Splash ads accept either supplier, while isRewardAdValid accepts only TT.
        if (adConfig == null || !(adConfig.source == AdSupplier.GDT || adConfig.source == AdSupplier.TT)) {
            return false;
        }
        return !StringUtil.isEmpty(adConfig.appId) && !StringUtil.isEmpty(adConfig.adId);
    }

    public static SplashAdConfig loadSplashAdConfig() {
        // -1 marks "never stored". A stored code other than 1 or 2 still yields a config, but with
        // a null source, which isSplashAdValid rejects.
        int adSource = AdPrefs.getSplashAdSource(-1);

        if (adSource != -1) {//已保存广告配置信息
            SplashAdConfig adConfig = new SplashAdConfig();
            adConfig.source = getAdSupplier(adSource);
            adConfig.appId = AdPrefs.getSplashAdAppId(null);
            adConfig.adId = AdPrefs.getSplashAdAdId(null);
            return adConfig;
        }

        return null;
    }


    public static RewardAdConfig loadRewardAdConfig() {
        int adSource = AdPrefs.getRewardVideoSource(-1);

        if (adSource != -1) {//已保存广告配置信息
            RewardAdConfig adConfig = new RewardAdConfig();
            adConfig.source = getAdSupplier(adSource);
            adConfig.appId = AdPrefs.getRewardVideoAppId(null);
            adConfig.adId = AdPrefs.getRewardVideoAdId(null);
            return adConfig;
        }

        return null;
    }

    public static boolean isRewardAdValid(RewardAdConfig adConfig) {
        if (adConfig == null || !(adConfig.source == AdSupplier.TT)) {
            return false;
        }
        return !StringUtil.isEmpty(adConfig.appId) && !StringUtil.isEmpty(adConfig.adId);
    }

    public static int getStateDrawableId(Context context, String state) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so "OK" always
        // maps to the drawable "state_ok"; the result is 0 when no such drawable exists.
        return ResourceUtil.getDrawableId(context, "state_" + state.toLowerCase(Locale.ROOT));
    }

}
