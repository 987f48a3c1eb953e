/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.api.reward;

import com.app.pm.ads.load.callback.AdLoadCallback;

import java.util.Map;

public interface RewardVideoAdLoader {

    /**
     * reward holds "rewardAmount", "rewardName" and "userId".
     */
    void load(AdLoadCallback<RewardVideoAd> callback, Map<String, String> reward);
}
