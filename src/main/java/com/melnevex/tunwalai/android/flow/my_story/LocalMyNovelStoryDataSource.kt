/*
 * Supplies the locally stored draft stories from StoryDao as an Observable list. It implements
 * DraftNovelStoryDataSource.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Context
import com.melnevex.shared.models.novel.StoryDetailInfo
import com.melnevex.tunwalai.android.dao.StoryDao
import io.reactivex.Observable

class LocalMyNovelStoryDataSource(
    private val context: Context,
    private val storyDao: StoryDao
) : DraftNovelStoryDataSource {

    override fun getDraftNovelStory(): Observable<List<StoryDetailInfo>> {
        // An empty stream emits one empty list, and an error in the stream is replaced by an empty
        // list.
        return storyDao.getStoryListObservable().map<List<StoryDetailInfo>> { it }.defaultIfEmpty(arrayListOf()).onErrorReturnItem(arrayListOf())
    }

}
