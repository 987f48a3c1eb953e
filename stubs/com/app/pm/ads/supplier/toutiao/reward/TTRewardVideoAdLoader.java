/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.supplier.toutiao.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.pm.ads.api.reward.RewardVideoAd;
import com.app.pm.ads.api.reward.RewardVideoAdLoader;
import com.app.pm.ads.load.callback.AdLoadCallback;

import java.util.Collections;
import java.util.Map;

/**
 * Hands back one stand-in ad on the main thread, carrying the requested reward.
 */
public class TTRewardVideoAdLoader implements RewardVideoAdLoader {

    public TTRewardVideoAdLoader(Activity activity, String appId, String adId) {
    }

    @Override
    public void load(final AdLoadCallback<RewardVideoAd> callback, Map<String, String> reward) {
        final RewardVideoAd ad = new RewardVideoAd(Integer.parseInt(reward.get("rewardAmount")), reward.get("rewardName"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(0, Collections.singletonList(ad));
            }
        });
    }
}
