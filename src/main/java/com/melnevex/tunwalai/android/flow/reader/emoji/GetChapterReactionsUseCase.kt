/*
 * Returns a chapter's reactions straight from the repository, with no filtering or caching. Since
 * execute suspends, call it from a coroutine.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository

class GetChapterReactionsUseCase(
    private val emojiParagraphRepository: EmojiParagraphRepository
) {
    suspend fun execute(chapterId: String): List<ChapterReactionModel> =
        emojiParagraphRepository.getChapterReactions(chapterId)
}
