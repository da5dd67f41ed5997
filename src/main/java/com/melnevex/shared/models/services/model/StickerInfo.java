package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sticker a chat story writer can put in a message: the URL of its image.
 */
public class StickerInfo implements Serializable {
    @SerializedName("urlName")
    private String urlName;

    public String getUrlName() {
        return urlName;
    }
}
