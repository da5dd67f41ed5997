/*
 * Bundles a profile, statistics, following stats, a story list and two flags.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WriterProfileModel {
    private UserProfileModel profile;
    private StatisticsModel statistics;
    private FollowingStatModel followingStat;
    private ArrayList<ProfileStoryInfo> stories;
    private boolean isFollowing;

    /**
     * Gson reads the JSON key isDisplayFanboard, with a lower-case b, into this field.
     */
    @SerializedName("isDisplayFanboard")
    private boolean isDisplayFanBoard;

    /**
     * This flag is separate from followingStat's own isFollowing; setting one does not change the
     * other.
     */
    public boolean isFollowing() {
        return isFollowing;
    }

    public UserProfileModel getProfile() {
        return profile;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public FollowingStatModel getFollowingStat() {
        return followingStat;
    }

    public ArrayList<ProfileStoryInfo> getStories() {
        return stories;
    }

    /**
     * Copies the items into a new ArrayList, so later changes to the caller's list do not show
     * here; a null argument makes addAll throw NullPointerException.
     */
    public void setStories(List<ProfileStoryInfo> storiesList) {
        stories = new ArrayList<>();
        stories.addAll(storiesList);

    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isDisplayFanBoard() {
        return isDisplayFanBoard;
    }

    public void setProfile(UserProfileModel model) {
        this.profile = model;
    }
}
