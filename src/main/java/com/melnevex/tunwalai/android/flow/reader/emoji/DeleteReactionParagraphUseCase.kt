/*
 * Removes a reaction from one paragraph. It passes the four parameter fields to the repository in
 * order and returns its Boolean unchanged. Callers need a coroutine because execute suspends.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository

class DeleteReactionParagraphUseCase(
    private val emojiParagraphRepository: EmojiParagraphRepository
) {
    suspend fun execute(parameters: DeleteReactionParagraphParams): Boolean =
        emojiParagraphRepository.deleteReactionParagraph(
            parameters.melnevexNumericId,
            parameters.chapterId,
            parameters.paragraphId,
            parameters.reactionId,
        )
}
