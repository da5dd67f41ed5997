/*
 * Posts a reply under an existing paragraph comment by passing the reply fields to the paragraph
 * comment repository on the IO dispatcher, and returns that repository's Boolean result.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.CreateParagraphCommentReplyParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateParagraphCommentReplyUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<CreateParagraphCommentReplyParams, Boolean>() {

    override suspend fun execute(parameters: CreateParagraphCommentReplyParams): Boolean = withContext(Dispatchers.IO) {
        // The reply is addressed by commentId alone, with no chapter or paragraph id, and
        // displayName is sent along with the message and sticker code.
        repository.createParagraphCommentReply(
            parameters.melnevexNumericId,
            parameters.commentId,
            parameters.displayName,
            parameters.message,
            parameters.stickerCode,
        )
    }
}
