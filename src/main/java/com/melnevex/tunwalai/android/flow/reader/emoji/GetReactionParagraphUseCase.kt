package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.shared.models.reaction.ReactionParagraphModel
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository

/**
 * Passes the params' melnevexNumericId and chapterId straight to the repository, with no filtering
 * or mapping of the result.
 */
class GetReactionParagraphUseCase(
    private val emojiParagraphRepository: EmojiParagraphRepository
) {
    suspend fun execute(parameters: GetReactionParagraphParams): List<ReactionParagraphModel> {
        return emojiParagraphRepository.getReactionParagraph(
            parameters.melnevexNumericId,
            parameters.chapterId
        )
    }
}
