/*
 * Gson-mapped content item whose fields bind to JSON keys through SerializedName. Gson sets them
 * by reflection, since no accessors are declared. An absent ratio stays null, while an absent
 * timeSeconds stays 0.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.model.ContentSocial;

public class ContentInfo {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("type")
    private String type;

    @SerializedName("ratio")
    private Double ratio;

    @SerializedName("tempUrl")
    private String tempUrl;

    @SerializedName("text")
    private String text;

    @SerializedName("timeSeconds")
    private long timeSeconds;

    @SerializedName("contentYoutube")
    private ContentYoutube contentYoutube;

    @SerializedName("contentSocial")
    private ContentSocial contentSocial;
}
