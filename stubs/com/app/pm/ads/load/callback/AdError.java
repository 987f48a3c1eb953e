/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.load.callback;

/**
 * Why an ad failed to load. The stand-in loader never fails.
 */
public class AdError {
}
