/*
 * Deletes a single reply under a paragraph comment, identified by replyId together with
 * melnevexNumericId, through the repository on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.DeleteParagraphCommentReplyParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteParagraphCommentReplyUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<DeleteParagraphCommentReplyParams, Boolean>() {

    override suspend fun execute(parameters: DeleteParagraphCommentReplyParams): Boolean = withContext(Dispatchers.IO) {
        // The repository's Boolean is returned as is, and the parent comment's id is not passed
        // for this call.
        repository.deleteParagraphCommentReply(parameters.melnevexNumericId, parameters.replyId)
    }
}
