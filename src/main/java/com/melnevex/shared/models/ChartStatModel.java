package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a writer report chart, in time order.
 */
public class ChartStatModel {
    @SerializedName("items")
    private List<ChartStatItemModel> items = new ArrayList<>();

    public List<ChartStatItemModel> getItems() {
        return items;
    }
}
