/*
 * Groups a user's authorization, profile, activation and ban flags, VIP data and balance, and
 * derives lock state, ad removal and VIP text from them. VIP checks go through vipMode and treat a
 * null VIPModel as not VIP.
 */
package com.melnevex.shared.models;

import com.melnevex.shared.utils.DateUtils;

public class UserInfoModel {
    private AuthorizeModel authorizeModel;
    private UserProfileModel userProfileModel;
    private boolean isActivate;
    private boolean isNotBan;
    private VIPModel vipMode;
    private BalanceModel balanceModel;


    public UserInfoModel() {
    }

    public UserInfoModel(AuthorizeModel authorizeModel) {
        this.authorizeModel = authorizeModel;
    }

    public AuthorizeModel getAuthorizeModel() {
        return authorizeModel;
    }

    public boolean isActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean activate) {
        isActivate = activate;
    }

    public boolean isNotBan() {
        return isNotBan;
    }

    public void setIsNotBan(boolean notBan) {
        isNotBan = notBan;
    }

    /**
     * Locked means only not activated; the ban flag plays no part.
     */
    public boolean isLock() {
        return !isActivate;
    }

    public UserProfileModel getUserProfileModel() {
        return userProfileModel;
    }

    public void setVIPModel(VIPModel model) {
        this.vipMode = model;
    }

    /** The setter of the vipModel property, for Kotlin callers that assign it. */
    public void setVipModel(VIPModel model) {
        setVIPModel(model);
    }

    public void setUserProfileModel(UserProfileModel userProfileModel) {
        this.userProfileModel = userProfileModel;
    }

    public void setAuthorizeModel(AuthorizeModel authorizeModel) {
        this.authorizeModel = authorizeModel;
    }

    public void setBalanceModel(BalanceModel balanceModel) {
        this.balanceModel = balanceModel;

    }

    public BalanceModel getBalanceModel() {
        return balanceModel;
    }

    /**
     * True if either VIP flag is set; both are false when no VIPModel has been given.
     */
    public boolean isDisableAds() {
        return isSuperVIP() || isVipMode();
    }

    public boolean isVipMode() {
        return (vipMode != null && vipMode.isVip());
    }

    public boolean isSuperVIP() {
        return (vipMode != null && vipMode.isSuperVip());
    }

    public VIPModel getVipModel() {
        return vipMode;
    }

    /**
     * Super VIP is checked first and gets a fixed label. Otherwise an active VIP gets a duration
     * text built from vipUntil, and anyone else gets "-".
     */
    public String getVipdescription() {
        String desc;
        if (isSuperVIP()) {
            desc = "ตลอดชีพ";
        } else if (isVipMode()) {
            desc = DateUtils.INSTANCE.getDisplayVipDuration(getVipModel().getVipUntil());
        } else {
            desc = "-";
        }
        return desc;
    }

    /**
     * Only isVipMode is checked, so a model that is super VIP but not VIP gets "-" here, even
     * though getVipdescription gives it the fixed label.
     */
    public String getVipShortDescription() {
        String desc;
        if (isVipMode()) {
            desc = DateUtils.INSTANCE.getDisplayVipShortDuration(getVipModel().getVipUntil());
        } else {
            desc = "-";
        }
        return desc;
    }
}
