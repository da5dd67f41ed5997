package com.melnevex.shared.models.services.imodel;

/**
 * What a chapter row of a chat story's chapter list shows. T is the model behind the row,
 * handed back by getInfo.
 */
public interface IChapterViewInfo<T> {
    String getTitle();

    boolean isHidden();

    String getUpdatedAt();

    String getImageUrl();

    boolean isNew();

    String getLocalImagePath();

    int getTotalComment();

    int getTotalLike();

    int getTotalUnLike();

    int getStatJoyCount();

    T getInfo();
}
