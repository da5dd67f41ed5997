package com.melnevex.shared.models;

/**
 * The install-to-earn offer shown under the lucky wheel: the app to install (its package id and
 * icon) and the text of the offer.
 */
public class WheelPromotionInfo {
    private String appId;
    private String appIconUrl;
    private String promotionDesc;

    public String getAppId() {
        return appId;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }
}
