/*
 * Loads the reactions that can be chosen, delegating directly to the repository. execute takes no
 * input and suspends.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.shared.models.reaction.ReactionAvailableModel
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository

class GetReactionAvailableUseCase(
    private val emojiParagraphRepository: EmojiParagraphRepository
) {
    suspend fun execute(): List<ReactionAvailableModel> = emojiParagraphRepository.getReactionAvailable()
}
