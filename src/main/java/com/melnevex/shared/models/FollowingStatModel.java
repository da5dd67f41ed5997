/*
 * Holds three counters and a following flag; the following-writer count can be set outright or
 * stepped by one.
 */
package com.melnevex.shared.models;

public class FollowingStatModel {
    private int totalFavorite;
    private int totalFollower;
    private int totalFollowingWriter;
    private boolean isFollowing = false;

    public int getTotalFollowingWriter() {
        return totalFollowingWriter;
    }

    public int getTotalFollower() {
        return totalFollower;
    }

    public int getTotalFavorite() {
        return totalFavorite;
    }

    public void setTotalFavorite(int totalFavorite) {
        this.totalFavorite = totalFavorite;
    }

    /**
     * Neither step checks bounds, so removing at zero gives -1, and the count is not tied to
     * isFollowing.
     */
    public void addTotalFollowingWriter() {
        totalFollowingWriter++;
    }

    public void removeTotalFollowingWriter() {
        totalFollowingWriter--;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setTotalFollower(int totalFollower) {
        this.totalFollower = totalFollower;
    }

    public void setTotalFollowingWriter(int totalFollowingWriter) {
        this.totalFollowingWriter = totalFollowingWriter;
    }
}
