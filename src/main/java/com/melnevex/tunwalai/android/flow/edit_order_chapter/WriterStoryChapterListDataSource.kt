/*
 * Loads a story's chapter list as a Single; the remote data source implements it.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.writer.ChapterInfo
import io.reactivex.Single

internal interface WriterStoryChapterListDataSource {
    fun getChapterLists(storyId: String): Single<List<ChapterInfo>>
}
