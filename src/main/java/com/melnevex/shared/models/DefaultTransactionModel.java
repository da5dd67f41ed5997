package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

/**
 * The plain outcome of a transaction-like action (a coupon, a comment, an unfollow, a free claim).
 */
public class DefaultTransactionModel {
    @SerializedName("isSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
