/*
 * Plain public-field holder naming an AdSupplier plus appId and adId strings.
 */
package com.app.bean.custom;

import com.app.pm.ads.supplier.AdSupplier;

public class SplashAdConfig {

    public AdSupplier source;
    public String appId;
    public String adId;
}
