package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a writer report chart: how many were sold (or read) in the period and what it
 * earned.
 */
public class ChartStatItemModel {
    @SerializedName("count")
    private int count;

    @SerializedName("earning")
    private double earning;

    public int getCount() {
        return count;
    }

    public double getEarning() {
        return earning;
    }
}
