/*
 * Deletes a paragraph comment by commentId and melnevexNumericId, runs the repository call on the
 * IO dispatcher and returns its Boolean result.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.DeleteParagraphCommentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteParagraphCommentUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<DeleteParagraphCommentParams, Boolean>() {

    override suspend fun execute(parameters: DeleteParagraphCommentParams): Boolean = withContext(Dispatchers.IO) {
        // Replies go through the separate reply use case keyed on replyId, while this call passes
        // commentId.
        repository.deleteParagraphComment(parameters.melnevexNumericId, parameters.commentId)
    }
}
