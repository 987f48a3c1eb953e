/* Stand-in for the reward-video ad SDK: there is no ad network here, so nothing is fetched or shown. */
package com.app.pm.ads.supplier;

public enum AdSupplier {
    GDT, TT
}
