package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories a writer report can be filtered by.
 */
public class ChartStoriesModel {
    @SerializedName("items")
    private List<ChartStoriesItemModel> items = new ArrayList<>();

    public List<ChartStoriesItemModel> getItems() {
        return items;
    }
}
