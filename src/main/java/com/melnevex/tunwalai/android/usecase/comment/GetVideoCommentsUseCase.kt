/*
 * Fetches one page of comments for a video or an episode. The isEpisode flag picks the repository
 * method, and the resulting page model is returned as is.
 */
package com.melnevex.tunwalai.android.usecase.comment

import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetVideoCommentsUseCase(
    private val repository: BlogCommentRepository,
) : UseCase<GetVideoCommentsParams, BlogPagingModel<DefaultCommentResponseModel>>() {

    override suspend fun execute(parameters: GetVideoCommentsParams): BlogPagingModel<DefaultCommentResponseModel> {
        return withContext(Dispatchers.IO) {
            // The same contentId is sent as an episode id when isEpisode is true and as a video id
            // otherwise. Both branches run on the IO dispatcher with the same page and take.
            if (parameters.isEpisode) {
                repository.getVideoEpisodeComment(parameters.contentId, parameters.page, parameters.take)
            } else {
                repository.getVideoComment(parameters.contentId, parameters.page, parameters.take)
            }
        }
    }
}
