package com.melnevex.shared.models.ebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ebook API's answer with the points of a writer's ebook sales chart.
 */
public class BaseStatEbookItemModel {
    @SerializedName("apiVersion")
    private String apiVersion;

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("items")
        private List<ChartStatEbookItemModel> items;

        public List<ChartStatEbookItemModel> getItems() {
            return items;
        }
    }
}
