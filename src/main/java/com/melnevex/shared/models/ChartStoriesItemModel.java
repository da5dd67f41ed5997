/*
 * Holds one row of a writer report's story filter, filled by Gson from the JSON keys storyId,
 * storySubject, updateDate and imagePath, with a getter and setter for each.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

/**
 * A story (or ebook) a writer report can be filtered by: id 0 stands for all of them.
 */
public class ChartStoriesItemModel {
    /**
     * If the JSON lacks storyId, the field keeps Java's default of 0, the id that stands for all
     * stories.
     */
    @SerializedName("storyId")
    private int storyId;

    @SerializedName("storySubject")
    private String storySubject;

    @SerializedName("updateDate")
    private String updateDate;

    @SerializedName("imagePath")
    private String imagePath;

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getStorySubject() {
        return storySubject;
    }

    public void setStorySubject(String storySubject) {
        this.storySubject = storySubject;
    }

    /**
     * Returns the string as the JSON held it; nothing here parses it as a date.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
