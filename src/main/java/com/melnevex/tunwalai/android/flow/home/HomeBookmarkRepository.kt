package com.melnevex.tunwalai.android.flow.home

import com.melnevex.shared.models.home.HomeBookmarkModel

/**
 * Reading history of a member shown as continue-reading bookmarks on the home feeds.
 */
interface HomeBookmarkRepository {
    /** Pending novels and ebooks together, most recent first. */
    suspend fun getHomeBookmarks(melnevexId: String): List<HomeBookmarkModel>

    suspend fun getNovelBookmarks(melnevexId: String): List<HomeBookmarkModel>

    suspend fun getEbookBookmarks(melnevexId: String): List<HomeBookmarkModel>

    suspend fun getComicBookmarks(melnevexId: String): List<HomeBookmarkModel>

    suspend fun getVideoBookMarks(melnevexId: String): List<HomeBookmarkModel>
}
