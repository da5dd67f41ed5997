/*
 * Adds a reaction to one paragraph. It passes the four parameter fields to the repository in order
 * and returns the repository's Boolean unchanged. It must run inside a coroutine.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository

class AddReactionParagraphUseCase(
    private val emojiParagraphRepository: EmojiParagraphRepository
) {
    suspend fun execute(parameters: AddReactionParagraphParams): Boolean =
        emojiParagraphRepository.addReactionParagraph(
            parameters.melnevexNumericId,
            parameters.chapterId,
            parameters.paragraphId,
            parameters.reactionId,
        )
}
