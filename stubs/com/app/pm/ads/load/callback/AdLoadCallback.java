/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.load.callback;

import java.util.List;

public interface AdLoadCallback<T> {

    void onAdLoaded(int code, List<T> ads);

    void onAdFailed(int code, AdError error);
}
