/*
 * Fetches one page of comments for a chapter. It hands the params to
 * BlogCommentRepository.getChapterComment and returns that BlogPagingModel unchanged.
 */
package com.melnevex.tunwalai.android.usecase.comment

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterCommentsUseCase(
    private val repository: BlogCommentRepository,
) : UseCase<GetChapterCommentsParams, BlogPagingModel<DefaultCommentResponseModel>>() {

    override suspend fun execute(parameters: GetChapterCommentsParams): BlogPagingModel<DefaultCommentResponseModel> {
        // The repository call runs on the IO dispatcher while the caller's coroutine suspends. Any
        // exception the repository throws propagates out of execute.
        return withContext(Dispatchers.IO) {
            repository.getChapterComment(parameters.chapterId, parameters.page, parameters.take)
        }
    }
}
