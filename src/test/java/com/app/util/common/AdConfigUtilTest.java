/*
 * Checks how AdConfigUtil turns the values saved through AdPrefs into splash and reward ad
 * configs, and when it judges them valid. Each test saves values with AdPrefs setters, then loads
 * a config and checks its fields and validity.
 */
package com.app.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.bean.custom.RewardAdConfig;
import com.app.bean.custom.SplashAdConfig;
import com.app.pm.ads.supplier.AdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigUtilTest {

    /**
     * Relies on no values being left over from other tests. With nothing saved, both loaders
     * return null, and a null reward config is judged invalid rather than throwing.
     */
    @Test
    public void nothingSavedGivesNoConfig() {
        assertNull(AdConfigUtil.loadSplashAdConfig());
        assertNull(AdConfigUtil.loadRewardAdConfig());
        assertFalse(AdConfigUtil.isRewardAdValid(null));
    }

    @Test
    public void splashAcceptsGdtOrTtWithBothIds() {
        AdPrefs.setSplashAdSource(1);
        AdPrefs.setSplashAdAppId("app");
        AdPrefs.setSplashAdAdId("ad");
        SplashAdConfig config = AdConfigUtil.loadSplashAdConfig();
        assertEquals(AdSupplier.GDT, config.source);
        assertTrue(AdConfigUtil.isSplashAdValid(config));

        AdPrefs.setSplashAdAdId("");
        assertFalse(AdConfigUtil.isSplashAdValid(AdConfigUtil.loadSplashAdConfig()));

        // The ad id is restored first, so the unknown source 7 is the only thing that can fail; it
        // loads as a null source.
        AdPrefs.setSplashAdAdId("ad");
        AdPrefs.setSplashAdSource(7);
        config = AdConfigUtil.loadSplashAdConfig();
        assertNull(config.source);
        assertFalse(AdConfigUtil.isSplashAdValid(config));
    }

    @Test
    public void rewardAcceptsTtOnly() {
        AdPrefs.setRewardVideoSource(2);
        AdPrefs.setRewardVideoAppId("app");
        AdPrefs.setRewardVideoAdId("ad");
        RewardAdConfig config = AdConfigUtil.loadRewardAdConfig();
        assertEquals("app", config.appId);
        assertEquals("ad", config.adId);
        assertTrue(AdConfigUtil.isRewardAdValid(config));

        // Source 1, which the splash test accepts as GDT, makes the reward config invalid even
        // though both ids are still set.
        AdPrefs.setRewardVideoSource(1);
        assertFalse(AdConfigUtil.isRewardAdValid(AdConfigUtil.loadRewardAdConfig()));
    }
}
