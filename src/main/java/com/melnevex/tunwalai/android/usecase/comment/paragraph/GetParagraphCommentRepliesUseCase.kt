package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.mapper.toDomain
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetParagraphCommentRepliesParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ParagraphCommentReplyPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParagraphCommentRepliesUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<GetParagraphCommentRepliesParams, ParagraphCommentReplyPage>() {

    override suspend fun execute(parameters: GetParagraphCommentRepliesParams): ParagraphCommentReplyPage {
        // withContext resumes the caller with the mapped page. Any exception thrown by the
        // repository or the mapper is rethrown out of execute.
        return withContext(Dispatchers.IO) {
            repository.getParagraphCommentReplies(
                commentId = parameters.commentId,
                page = parameters.page,
                take = parameters.take,
            ).toDomain()
        }
    }
}
