/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.api.reward;

public interface RewardVideoAdListener {

    void onAdShow(RewardVideoAd ad);

    void onRewardVerify(RewardVideoAd ad, boolean rewardValid, int rewardAmount, String rewardName);

    void onAdClick(RewardVideoAd ad);

    void onAdClose(RewardVideoAd ad);

    void onVideoComplete(RewardVideoAd ad);
}
