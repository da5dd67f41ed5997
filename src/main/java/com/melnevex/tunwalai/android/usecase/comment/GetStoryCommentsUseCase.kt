/*
 * Fetches one page of comments for a story through BlogCommentRepository.getStoryComment. Page and
 * take are passed through without any checks or clamping.
 */
package com.melnevex.tunwalai.android.usecase.comment

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStoryCommentsUseCase(
    private val repository: BlogCommentRepository,
) : UseCase<GetStoryCommentsParams, BlogPagingModel<DefaultCommentResponseModel>>() {

    override suspend fun execute(parameters: GetStoryCommentsParams): BlogPagingModel<DefaultCommentResponseModel> {
        // The call is moved to the IO dispatcher, so execute can be called from the main thread.
        // The caller suspends until the page returns, and errors propagate out.
        return withContext(Dispatchers.IO) {
            repository.getStoryComment(parameters.storyId, parameters.page, parameters.take)
        }
    }
}
