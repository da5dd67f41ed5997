/*
 * Chapter record that Gson fills from the JSON keys named in SerializedName. It is also
 * Serializable and is exposed to shared views through IChapterViewInfo, whose getters return
 * stored fields. Server fields such as stats and purchase flags sit beside local-only fields for a
 * cached image path and a modification marker. getInfo returns the object itself, so callers typed
 * against the interface get the concrete chapter back.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.imodel.IChapterViewInfo;
import com.melnevex.shared.models.services.model.ContentEvent;

import java.io.Serializable;
import java.util.List;

public class SvStoryChapterInfo implements Serializable, IChapterViewInfo<SvStoryChapterInfo> {

    @SerializedName("id")
    private String id;

    @SerializedName("chapterType")
    private String chapterType;

    @SerializedName("title")
    private String title;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("tempUrl")
    private String tempUrl;

    /**
     * Primitive fields such as this one stay 0 or false when the JSON omits the key.
     */
    @SerializedName("orderIndex")
    private int orderIndex;

    @SerializedName("isHidden")
    private boolean isHidden;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("events")
    private List<ContentEvent> events;

    @SerializedName("storyId")
    private String storyId;

    @SerializedName("totalEvent")
    private int totalEvent;

    @SerializedName("isPurchaseKey")
    private boolean isPurchaseKey;

    @SerializedName("isPurchaseCoin")
    private boolean isPurchaseCoin;

    @SerializedName("totalComment")
    private int totalComment;

    @SerializedName("totalView")
    private int totalView;

    @SerializedName("totalLike")
    private int totalLike;

    @SerializedName("totalUnLike")
    private int totalUnLike;

    @SerializedName("totalReview")
    private int totalReview;
    /**
     * For local
     */
    @SerializedName("localImagePath")
    private String localImagePath;
    @SerializedName("localModify")
    private String localModify;
    /**
     * For detect new chapter from cache
     */
    @Override
    public boolean isNew() {
        // True only when updatedAt is null and localModify is set. For example, updatedAt "x"
        // gives false whatever localModify holds, and both null also gives false.
        return !(updatedAt != null || localModify == null);
    }

    @Override
    public String getLocalImagePath() {
        return localImagePath;
    }

    @Override
    public int getTotalComment() {
        return totalComment;
    }

    @Override
    public int getStatJoyCount() {
        // The joy statistic is served from totalView, not from a separate field.
        return totalView;
    }

    @Override
    public int getTotalLike() {
        return totalLike;
    }

    @Override
    public int getTotalUnLike() {
        return totalUnLike;
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public SvStoryChapterInfo getInfo() {
        // Returns this same instance, so the interface's type parameter resolves to this class.
        return this;
    }
}
