/*
 * A chapter record read by Gson that serves itself through `IChapterViewInfo`. Each getter returns
 * its field unchanged, and `getInfo` returns this same object.
 */
package com.melnevex.lib.chatnovel.services.model;

import com.google.gson.annotations.SerializedName;
import com.melnevex.shared.models.services.imodel.IChapterViewInfo;

import java.io.Serializable;

public class StoryChapterInfo implements Serializable, IChapterViewInfo<StoryChapterInfo> {

    @SerializedName("title")
    public String title;

    @SerializedName("isHidden")
    public boolean isHidden;

    @SerializedName("updatedAt")
    public String updatedAt;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("localModify")
    public String localModify;
    @SerializedName("localImagePath")
    public String localImagePath;

    @SerializedName("totalComment")
    public int totalComment;

    @SerializedName("totalLike")
    public int totalLike;

    @SerializedName("totalUnLike")
    public int totalUnLike;

    public int statJoyCount;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }


    @Override
    public boolean isNew() {
        // A chapter counts as new only when it has a local modification but no server update time.
        // For example, `updatedAt` null with `localModify` "x" gives true; once `updatedAt` is
        // set, the result is false whatever `localModify` holds.
        return updatedAt == null && localModify != null;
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
    public int getTotalLike() {
        return totalLike;
    }

    @Override
    public int getTotalUnLike() {
        return totalUnLike;
    }

    @Override
    public int getStatJoyCount() {
        return statJoyCount;
    }

    @Override
    public StoryChapterInfo getInfo() {
        return this;
    }
}
