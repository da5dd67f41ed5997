package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

/**
 * The plain outcome of a transaction-like action (a coupon, a comment, an unfollow, a free claim).
 */
public class DefaultTransactionModel {
    @SerializedName("isSuccess")
    private boolean isSuccess;

    @SerializedName("userMessage")
    private String userMessage;

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The message for the user that comes with the outcome; null when the server sends none.
     */
    public String getUserMessage() {
        return userMessage;
    }
}
