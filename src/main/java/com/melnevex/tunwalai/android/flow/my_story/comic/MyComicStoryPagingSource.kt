/*
 * Loads the writer's comic stories page by page from the remote repository on the IO dispatcher,
 * using a string cursor as the paging key and only ever moving forward. Each fetched story gets
 * its local draft chapter count from the comic DAO before the page goes to the pager. An empty
 * first page of an unfiltered query becomes a PagingNoContentException error instead of an empty
 * page, and any thrown exception also becomes an error result.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.tunwalai.android.dao.ComicDao
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyComicStoryPagingSource(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase,
    private val melnevexId: String,
    private val isEnd: Boolean?
) : PagingSource<String, MyComicStoryModel>() {

    /**
     * Taken from the database once, when the source is created, and reused by every load.
     */
    private val comicDao: ComicDao = comicDatabase.comicDao()

    /**
     * Refresh restarts from the first page. Keys only lead forward, so starting anywhere later
     * would leave the earlier items unloaded.
     */
    override fun getRefreshKey(state: PagingState<String, MyComicStoryModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MyComicStoryModel> =
        withContext(Dispatchers.IO) {
            try {
                // Null on a refresh, since getRefreshKey always returns null.
                val page = params.key
                val comicWriterResponse =
                    comicWriterRepository.getMyComicList(melnevexId, isEnd, page)
                val total = comicWriterResponse.links.total
                // Paging stops when the server reports the end or returns no items, even if
                // links.next is set. For example, isEnd false with an empty items list still gives
                // null, so the pager does not keep requesting empty pages.
                val next =
                    if (comicWriterResponse.links.isEnd || comicWriterResponse.items.isEmpty()) null else comicWriterResponse.links.next

                if (page.isNullOrEmpty() && comicWriterResponse.items.isEmpty() && isEnd == null) {
                    // empty and not a filtered query
                    LoadResult.Error(PagingNoContentException())
                } else {
                    // The previous key is always null because loading never goes backwards from a
                    // cursor.
                    LoadResult.Page(
                        comicWriterResponse.items.map { comic ->
                            comic.draftChapterCount = comicDao.getStoryLocalDraftCount(comic.storyId) ?: 0
                            comic
                        }, null, next
                    )
                }
            } catch (ex: Exception) {
                // Repository and DAO failures reach the pager as an error result instead of
                // escaping load.
                LoadResult.Error(ex)
            }
        }

}
