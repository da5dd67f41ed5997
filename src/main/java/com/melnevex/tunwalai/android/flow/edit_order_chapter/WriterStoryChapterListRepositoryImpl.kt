/*
 * Hands chapter requests straight to its data source with no caching or mapping, so results and
 * errors pass through unchanged.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.writer.ChapterInfo
import io.reactivex.Single

internal class WriterStoryChapterListRepositoryImpl(private val dataSource: WriterStoryChapterListDataSource) :
    WriterStoryChapterListRepository {
    override fun execute(storyId:String): Single<List<ChapterInfo>> {
        return dataSource.getChapterLists(storyId = storyId)
    }

}
