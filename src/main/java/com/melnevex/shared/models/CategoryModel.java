/*
 * Holds one story entry for category listings and serves it through the ICategoryInfo interface.
 * Its fields are filled from outside the class, and setIsNew is the only setter. Most getters
 * return a field directly, but the author name comes from the nested WriterModel and every view,
 * comment, coin and key count comes from the nested StatisticsModel. The update date text is
 * formatted once with a Context and then cached. The content type and the gold medal icon are
 * worked out from isComic on every call.
 */
package com.melnevex.shared.models;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.melnevex.shared.R;
import com.melnevex.shared.models.enums.DisplayContentType;
import com.melnevex.shared.models.enums.ExclusiveType;
import com.melnevex.shared.models.interfacemodel.ICategoryInfo;
import com.melnevex.shared.utils.DateUtils;

public class CategoryModel implements ICategoryInfo {
    private String id;
    private String name;
    private String update;
    private String categoryName;
    private boolean isGoldMedalStory;
    private boolean isEnd;
    private boolean isCoin;
    private float discountAmount;
    private boolean isKey;
    private boolean isKeyCountDown;
    private boolean isMatureContent;
    private WriterModel writer;
    private String imageUrl;
    private boolean isNew;
    private boolean isNovel;
    private boolean isChat;
    private boolean isComic;
    private ExclusiveType exclusiveType;
    private String totalStoryNumChapter;
    private StatisticsModel statistics;
    private DisplayContentType displayContentType;
    /**
     * Cache for getDisplayDateText; null means the text has not been formatted yet.
     */
    private String displayDateText;


    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUpdateDateText(Context context) {
        return getDisplayDateText(context);
    }

    @Override
    public String getUrl() {
        // Always the empty string, never null.
        return "";
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getAuthorName() {
        // Calls through writer, so this throws NullPointerException when writer was never set.
        return writer.getDisplayName();
    }

    @Override
    public long getTotalMonthView() {
        // This and every counter getter below read statistics, so a missing statistics object
        // makes them throw NullPointerException.
        return statistics.getTotalCurrentMonthView();
    }

    @Override
    public long getTotalComment() {
        return statistics.getTotalComment();
    }

    @Override
    public long getAllDaySupportCoin() {
        return statistics.getAllTimeStoryCoin();
    }

    @Override
    public long getAllDaySupportKey() {
        return statistics.getAllTimeStoryKey();
    }

    @Override
    public long getSevenDaySupportCoin() {
        return statistics.getSevenDaysStoryCoin();
    }

    @Override
    public long getSevenDaySupportKey() {
        return statistics.getSevenDaysStoryKey();
    }

    @Override
    public long getAllDayViewCount() {
        return statistics.getAllTimeStoryView();
    }

    /**
     * Maps to StatisticsModel.getSevenDayStoryView, which reads its sevenDaysStoryView field.
     */
    @Override
    public long getSevenDayViewCount() {
        return statistics.getSevenDayStoryView();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getUpdate() {
        return update;
    }

    @Override
    public boolean isGoldMedalStory() {
        return isGoldMedalStory;
    }

    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public boolean isCoin() {
        return isCoin;
    }

    @Override
    public float getDiscountAmount() {
        return discountAmount;
    }

    @Override
    public boolean isKey() {
        return isKey;
    }

    @Override
    public boolean isKeyCountdown() {
        return isKeyCountDown;
    }

    public WriterModel getWriter() {
        return writer;
    }

    private String getDisplayDateText(Context context) {
        // The first call formats update with the given context and keeps the result, so later
        // calls return the same text whatever context they pass. If the formatter returns null,
        // the next call formats again.
        if (displayDateText == null) {
            displayDateText = DateUtils.INSTANCE.formatDurationDisplay(context, update);
        }
        return displayDateText;
    }

    @Override
    public boolean isMatureContent() {
        return isMatureContent;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean isNovel() {
        return isNovel;
    }

    @Override
    public boolean isChat() {
        return isChat;
    }

    @Override
    public ExclusiveType getExclusiveType() {
        return exclusiveType;
    }

    @Override
    public boolean isComic() {
        return isComic;
    }

    @Override
    public DisplayContentType getDisplayContentType() {
        // The stored field is overwritten on every call, so only isComic decides the result. For
        // example, a chat story with isComic false is reported as Novel.
        if (isComic) {
            this.displayContentType = DisplayContentType.Comic;
        } else {
            this.displayContentType = DisplayContentType.Novel;
        }
        return displayContentType;
    }

    @Override
    @DrawableRes
    public int getGoldMedalDrawableRes() {
        // 0 means no drawable. A gold medal comic also returns 0; only non-comic gold medal
        // stories get the icon.
        if (this.isGoldMedalStory && !isComic()) {
            return R.drawable.ic_gold_medal_story;
        } else {
            return 0;
        }
    }

    @Override
    public int getType() {
        // Every instance reports type 0.
        return 0;
    }
}
