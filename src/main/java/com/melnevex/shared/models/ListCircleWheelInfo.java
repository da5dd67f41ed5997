/*
 * Holds the data for one wheel: its items plus counters, the target index, promotion details, an
 * optional warning and flags. Only quota can be changed after the object is filled, through
 * setQuota. Every other field is read-only.
 */
package com.melnevex.shared.models;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ListCircleWheelInfo {
    private ArrayList<CircleWheelInfo> items;
    private int transactionId;
    private int quota;
    private int targetIndex;
    private boolean promotionAppInstall;
    private int promotionQuota;
    private WheelPromotionInfo promotion;
    @Nullable private String warningMessage;
    private boolean isPromotion;
    private boolean isFirework;

    public boolean isPromotion() {
        return isPromotion;
    }

    public ArrayList<CircleWheelInfo> getItems() {
        // Returns a new shallow copy on each call. Adding or removing entries in the result leaves
        // the stored list unchanged, but the CircleWheelInfo objects are shared. The ArrayList
        // copy constructor throws NullPointerException if items is null.
        return new ArrayList<>(items);
    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getQuota() {
        return quota;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public boolean isPromotionAppInstall() {
        return promotionAppInstall;
    }

    public int getPromotionQuota() {
        return promotionQuota;
    }

    public WheelPromotionInfo getPromotion() {
        return promotion;
    }

    @Nullable
    public String getWarningMessage() {
        return warningMessage;
    }

    public boolean isFirework() {
        return isFirework;
    }
}
