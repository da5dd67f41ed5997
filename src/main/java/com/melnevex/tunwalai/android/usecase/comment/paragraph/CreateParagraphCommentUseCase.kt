/*
 * Creates a comment on one paragraph of a chapter by handing the ids and content to the paragraph
 * comment repository on the IO dispatcher, then returns its Boolean outcome.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.CreateParagraphCommentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateParagraphCommentUseCase(
    private val repository: ParagraphCommentRepository,
) : UseCase<CreateParagraphCommentParams, Boolean>() {

    override suspend fun execute(parameters: CreateParagraphCommentParams): Boolean = withContext(Dispatchers.IO) {
        // Arguments are positional, so their order must match the repository method:
        // melnevexNumericId, chapter, paragraph, message, sticker code.
        repository.createParagraphComment(
            parameters.melnevexNumericId,
            parameters.chapterId,
            parameters.paragraphId,
            parameters.message,
            parameters.stickerCode,
        )
    }
}
