/*
 * Builds paged comment streams for characters and blogs and exposes the total comment count they
 * report. Each method returns a new Pager whose source factory builds a fresh paging source on
 * every invalidation. Each source writes its total into one shared state flow. When several
 * streams are collected, the count shown comes from whichever source reported most recently.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.DefaultCommentTypeModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BlogCommentViewModel(
    private val repository: BlogCommentRepository
) :
    ViewModel() {
    /**
     * Starts at 0 and is never reset, so a new stream shows the previous total until its first
     * report; StateFlow skips emitting repeated equal values.
     */
    private val _totalItemFlow = MutableStateFlow(0)
    val totalItemFlow: StateFlow<Int>
        get() = _totalItemFlow
    fun getCharacterComment(characterId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        // Nothing here applies cachedIn, so each call and each fresh collection start loading
        // again from key 1.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                ChapterCommentPagingSource(
                    repository,
                    characterId,
                    commentType = ChapterCommentPagingSource.CommentType.Character
                ) {
                    // Publishes the total comment count reported by the paging source
                    _totalItemFlow.emit(it)
                }
            },
            initialKey = 1
        ).flow
    }

    fun getBlogComment(blogId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                BlogCommentPagingSource(
                    repository,
                    blogId
                ) {
                    // Publishes the total comment count reported by the paging source
                    _totalItemFlow.emit(it)
                }
            },
            initialKey = 1
        ).flow
    }
}
