/*
 * Fetches a story's chapters for the current writer in one request. The user id comes from
 * UserStorage. The request asks for the first page, in ascending order, with a page size of 9999.
 * The response's chapters are normalized before they are emitted.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.normalizedWriterStoryDetailChapters
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single

internal class RemoteWriterStoryChapterListDataSource(private val userStorage: UserStorage) : WriterStoryChapterListDataSource {
    companion object {
        private const val ORDER_ASC = "asc"
        private const val FIRSTPAGE = 0
        /**
         * Paired with FIRSTPAGE, this page size lets one request return up to 9999 chapters.
         */
        private const val PER_PAGE = 9999
    }

    override fun getChapterLists(storyId: String): Single<List<ChapterInfo>> {
        // Without a stored melnevexId no request is made and the Single fails at once.
        return userStorage.melnevexId?.let { userId ->
            WriterAPI.getApiService()
                .getWriterStoryChapters(userId, storyId, FIRSTPAGE, PER_PAGE, ORDER_ASC)
                .map { it.data.chapters.normalizedWriterStoryDetailChapters() }
        } ?: Single.error(TunwalaiErrorException("MelnevexNumericId == null"))
    }
}
