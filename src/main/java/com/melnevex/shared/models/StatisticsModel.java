/*
 * Serializable set of long counters for a story or its writer. Every field carries Gson's @Expose,
 * which matters when Gson is built to exclude fields without it. Fields missing from the input
 * keep their default of 0. Some counters are public fields and others are private behind getters.
 * Among the private ones, only totalComment and totalLike have setters.
 */
package com.melnevex.shared.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class StatisticsModel implements Serializable {
    @Expose
    private long totalComment;
    @Expose
    private long totalCurrentMonthView;
    @Expose
    private long totalLifeTimeView;
    /**
     * Public with no getter, so callers read this field directly.
     */
    @Expose
    public long totalView;
    @Expose
    public long totalChapter;
    @Expose
    public long totalStar;
    @Expose
    public long totalCoin;
    @Expose
    public long totalKey;
    @Expose
    private long totalLike;
    @Expose
    public long totalTip;
    @Expose
    public long totalTap;
    @Expose
    private long monthlyIncome;
    @Expose
    private long allTimeStoryCoin;
    @Expose
    private long allTimeStoryKey;
    @Expose
    private long allTimeStoryView;
    @Expose
    private long sevenDaysStoryCoin;
    @Expose
    private long sevenDaysStoryKey;
    @Expose
    private long sevenDaysStoryView;


    /**
     * Leaves every counter at 0 until deserialization or a setter fills it.
     */
    public StatisticsModel() {
    }

    public long getTotalComment() {
        return totalComment;
    }

    public long getTotalCurrentMonthView() {
        return totalCurrentMonthView;
    }

    public long getTotalLifeTimeView() {
        return totalLifeTimeView;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public long getTotalLike() {
        return totalLike;
    }

    public long getTotalKey() {
        return totalKey;
    }

    public long getTotalStar() {
        return totalStar;
    }

    public long getTotalTip() {
        return totalTip;
    }

    public long getMonthlyIncome() {
        return monthlyIncome;
    }

    public long getAllTimeStoryCoin() {
        return allTimeStoryCoin;
    }

    public long getAllTimeStoryKey() {
        return allTimeStoryKey;
    }

    public long getAllTimeStoryView() { return allTimeStoryView; }

    public long getSevenDaysStoryCoin() {
        return sevenDaysStoryCoin;
    }

    public long getSevenDaysStoryKey() {
        return sevenDaysStoryKey;
    }

    /**
     * The method name uses "SevenDay" while the field uses "sevenDays"; callers must use this
     * exact name.
     */
    public long getSevenDayStoryView() {
        return sevenDaysStoryView;
    }

    public long getTotalTap() {
        return totalTap;
    }

    public long getTotalChapter() {
        return totalChapter;
    }

    /**
     * Only the comment and like counts can be changed through setters.
     */
    public void setTotalComment(long totalComment) {
        this.totalComment= totalComment;
    }

    public void setTotalLike(long totalLike) {
        this.totalLike = totalLike;
    }
}
