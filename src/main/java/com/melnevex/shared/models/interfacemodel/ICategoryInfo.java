/*
 * Declares what a list row reads from its backing model: identity and links, date text, counters,
 * price and content flags, and the content kind. setIsNew is the one member that changes state;
 * every other member is a getter or an is-check.
 */
package com.melnevex.shared.models.interfacemodel;

import android.content.Context;

import com.melnevex.shared.models.enums.DisplayContentType;
import com.melnevex.shared.models.enums.ExclusiveType;

/**
 * What a story row of a ranking or category list shows, whatever model backs it.
 */
public interface ICategoryInfo {
    String getId();
    /**
     * The only member that takes a Context; getUpdate returns a String without one.
     */
    String getUpdateDateText(Context context);
    String getUrl();
    String getImageUrl();
    String getTitle();
    String getAuthorName();
    long getTotalMonthView();
    long getTotalComment();
    /**
     * Support counts split by currency (coin or key) and by window (all days or the last seven
     * days).
     */
    long getAllDaySupportCoin();
    long getAllDaySupportKey();
    long getSevenDaySupportCoin();
    long getSevenDaySupportKey();
    long getAllDayViewCount();
    long getSevenDayViewCount();
    String getUpdate();
    boolean isGoldMedalStory();
    boolean isEnd();
    boolean isCoin();
    float getDiscountAmount();
    boolean isKey();
    boolean isKeyCountdown();
    boolean isMatureContent();
    boolean isNew();
    void setIsNew(boolean isNew);
    boolean isNovel();
    boolean isChat();
    ExclusiveType getExclusiveType();
    boolean isComic();
    DisplayContentType getDisplayContentType();
    int getGoldMedalDrawableRes();
    int getType();
}
