package com.melnevex.shared.models.v2.story;

import com.google.gson.annotations.SerializedName;

/**
 * What the signed-in member has done with a story: whether they liked it and whether it is in
 * their favourites. A new instance (nothing done, or no member) has both false.
 */
public class StoryUserStateInfo {
    @SerializedName("isLike")
    private boolean isLike;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
