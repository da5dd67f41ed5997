/*
 * Holds one story chapter as read from and written to JSON through Gson, together with the
 * counters, flags and image references that chapter views read through IChapterViewInfo. A freshly
 * fetched copy is merged into an existing instance by update(), which also clears the local edit
 * marker, so isNew() turns false once server data has been applied. Image display prefers a file
 * path on the device over the remote URL and falls back to an empty string. Apart from these, the
 * members are plain accessors with no checks.
 */
package com.melnevex.shared.models.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.lib.chatnovel.services.model.ChapterPriceInfo;
import com.melnevex.shared.models.services.imodel.IChapterViewInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The type parameter of IChapterViewInfo is this class itself, so getInfo() can return the
 * concrete object and callers need no cast.
 */
public class SvStoryChapterInfo implements Serializable, IChapterViewInfo<SvStoryChapterInfo> {
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    @SerializedName("chapterType")
    private String chapterType;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("id")
    private String id;
    @SerializedName("storyId")
    private String storyId;
    @SerializedName("events")
    private List<ContentEvent> events;

    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("title")
    private String title;
    @SerializedName("totalEvent")
    private int totalEvent;
    @SerializedName("isPurchaseCoin")
    private boolean isPurchaseCoin;

    @SerializedName("descriptionMarkdown")
    private String descriptionMarkdown;
    @SerializedName("orderIndex")
    private int orderIndex;
    @SerializedName("totalView")
    private int totalView;
    @SerializedName("isPurchaseKey")
    private boolean isPurchaseKey;
    @SerializedName("totalComment")
    private int totalComment;

    @SerializedName("totalReview")
    private int totalReview;
    @SerializedName("totalLike")
    private int totalLike;
    @SerializedName("totalUnLike")
    private int totalUnLike;

    /**
     * Set and read only through its own accessors; update() leaves it untouched.
     */
    @SerializedName("tempUrl")
    private String tempUrl;

    /**
     * Marks an unsaved local change. Together with a null updatedAt it makes isNew() true, and
     * update() resets it to null.
     */
    @SerializedName("localModify")
    private String localModify;

    /**
     * Path of an image chosen on the device. When it is set, it takes priority over imageUrl in
     * getDisplayImageUrl().
     */
    @SerializedName("localImagePath")
    private String localImagePath;

    private Date onlineModifyDate;
    private Date localModifyDate;
    private Date createDate;

    /**
     * Read only through getChapterPrice(). It has no setter here and update() does not copy it, so
     * it stays null unless deserialization fills it.
     */
    private ChapterPriceInfo price;

    public SvStoryChapterInfo() {
    }

    public List<ContentEvent> getEvents() {
        return events;
    }

    public ChapterPriceInfo getChapterPrice() {
        return price;
    }

    /**
     * Overwrites the server-side fields with those of the given chapter. It leaves chapterType,
     * events, tempUrl, localImagePath, the dates and price as they were. The argument must be
     * non-null because its fields are read directly.
     */
    public void update(SvStoryChapterInfo chapter) {
        this.id = chapter.id;
        this.title = chapter.title;
        this.descriptionMarkdown = chapter.descriptionMarkdown;
        this.storyId = chapter.storyId;
        this.orderIndex = chapter.orderIndex;
        this.totalEvent = chapter.totalEvent;
        this.totalComment = chapter.totalComment;
        this.createdAt = chapter.createdAt;
        this.updatedAt = chapter.updatedAt;
        this.totalView = chapter.totalView;
        this.totalLike = chapter.totalLike;
        this.totalUnLike = chapter.totalUnLike;
        this.totalReview = chapter.totalReview;
        this.isDeleted = chapter.isDeleted;
        this.isHidden = chapter.isHidden;
        this.isPurchaseCoin = chapter.isPurchaseCoin;
        this.isPurchaseKey = chapter.isPurchaseKey;
        this.imageUrl = chapter.imageUrl;
        // Clearing the marker records that the local copy now matches the server, so isNew()
        // returns false afterwards.
        this.localModify = null;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setTempUrl(String value) {
        tempUrl = value;
    }


    public String getTempUrl() {
        return tempUrl;
    }

    public void setDescriptionMarkdown(String descriptionMarkdown) {
        this.descriptionMarkdown = descriptionMarkdown;
    }

    public String getDescriptionMarkdown() {
        return descriptionMarkdown;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Alias of getDescriptionMarkdown(). setDescription() likewise writes the same
     * descriptionMarkdown field.
     */
    public String getDescription() {
        return descriptionMarkdown;
    }

    public String getStoryId() {
        return storyId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getTotalView() {
        return totalView;
    }

    public int getTotalEvent() {
        return totalEvent;
    }

    public boolean isPurchaseKey() {
        return isPurchaseKey;
    }

    public boolean isPurchaseCoin() {
        return isPurchaseCoin;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setTotalEvent(int value) {
        totalEvent = value;
    }

    public void setStoryId(String id) {
        storyId = id;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setOrderIndex(int index) {
        orderIndex = index;
    }

    public void setPurchaseCoin(boolean coin) {
        isPurchaseCoin = coin;
    }

    public void setPurchaseKey(boolean key) {
        isPurchaseKey = key;
    }

    public void setId(String value) {
        id = value;
    }

    public void setTitle(String value) {
        title = value;

    }

    public void setTotalView(int value) {
        totalView = value;

    }

    public void setTotalLike(int value) {
        totalLike = value;
    }

    public void setTotalUnLike(int value) {
        totalUnLike = value;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    public void setDescription(String value) {
        this.descriptionMarkdown = value;
    }

    @Override
    public boolean isNew() {
        // A chapter counts as new only when the server has never stamped it and a local edit
        // exists. For example, updatedAt null with localModify "x" gives true, while any non-null
        // updatedAt gives false.
        return updatedAt == null && localModify != null;
    }

    /**
     * Never returns null. With localImagePath "/tmp/a.png" and imageUrl both set, the local path
     * is returned; with only imageUrl set, that URL is returned; with neither, the result is an
     * empty string.
     */
    public String getDisplayImageUrl() {
        if (localImagePath != null) {
            return localImagePath;
        } else if (imageUrl != null) {
            return imageUrl;
        } else {
            return "";
        }
    }

    @Override
    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String value) {
        localImagePath = value;
    }

    public void setLocalModify(String value) {
        localModify = value;
    }


    @Override
    public int getTotalComment() {
        return totalComment;
    }

    @Override
    public int getStatJoyCount() {
        // Reports the view count, so it always equals getTotalView().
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

    public int getTotalReview() {
        return totalReview;
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public SvStoryChapterInfo getInfo() {
        return this;
    }
}
