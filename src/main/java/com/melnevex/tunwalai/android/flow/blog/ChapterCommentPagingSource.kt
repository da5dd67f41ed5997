/*
 * Loads chapter comments for the Paging library, moving only forward from page 1. Each load
 * fetches one page, reports the total count through the callback, and wraps the comments as items.
 * On page 1, a header carrying the total comes first.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.DefaultCommentTypeModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Paging source for chapter comment
 */
@StabilityInferred(parameters = 0)
class ChapterCommentPagingSource(
    private val repository: BlogCommentRepository,
    private val chapterId: String,
    private val commentType: CommentType = CommentType.Chapter,
    private val onTotalItemCallback: suspend (Int) -> Unit,
) : PagingSource<Int, DefaultCommentTypeModel>() {

    /**
     * Which comments the id names: a chapter's, or an AI character's (the id is then the
     * character's id).
     */
    enum class CommentType {
        Chapter,
        Character,
    }

    /**
     * Refresh always restarts at page 1, since pages load only forward and earlier ones could not be reloaded.
     */
    override fun getRefreshKey(state: PagingState<Int, DefaultCommentTypeModel>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultCommentTypeModel> {
        return try {
            val pageNumber = params.key ?: 1
            val pageSize = params.loadSize
            val response = when (commentType) {
                CommentType.Chapter -> this.repository.getChapterComment(chapterId, pageNumber, pageSize)
                CommentType.Character -> this.repository.getCharacterComment(chapterId, pageNumber, pageSize)
            }
            val totalItems = response.totalItems
            this.onTotalItemCallback.invoke(totalItems)
            val viewTypes = (response.items ?: emptyList()).map { DefaultCommentTypeModel.Item(it) }.toMutableList<DefaultCommentTypeModel>()
            if (pageNumber == 1) {
                viewTypes.add(0, DefaultCommentTypeModel.Header(totalItems))
            }
            // Paging stops on an empty page or when the page number equals totalPages: page 3 of 3
            // gives null, and page 2 of 3 gives 3. Page 1 always holds the header, so it is never
            // empty.
            val nextKey = if (viewTypes.isEmpty() || pageNumber == response.totalPages) null else pageNumber + 1

            LoadResult.Page(
                data = viewTypes,
                prevKey = null,
                nextKey = nextKey,
            )
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            LoadResult.Error(ex)
        }
    }
}
