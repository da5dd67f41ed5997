package com.melnevex.shared.models.ebook;

import com.google.gson.annotations.SerializedName;

/**
 * One point of the ebook sales chart of a writer report: copies sold in the period and what they
 * earned (baht).
 */
public class ChartStatEbookItemModel {
    @SerializedName("count")
    private int count;

    @SerializedName("amount")
    private double amount;

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }
}
