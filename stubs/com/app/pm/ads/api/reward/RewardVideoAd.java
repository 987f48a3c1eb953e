/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.api.reward;

import android.app.Activity;

/**
 * show() plays nothing: it reports show, video complete, a valid reward and close, in that order.
 */
public class RewardVideoAd {

    private final int rewardAmount;
    private final String rewardName;
    private RewardVideoAdListener listener;

    public RewardVideoAd(int rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public void setInteractionListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShow(this);
        listener.onVideoComplete(this);
        listener.onRewardVerify(this, true, rewardAmount, rewardName);
        listener.onAdClose(this);
    }
}
