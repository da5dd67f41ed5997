package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.shared.models.reaction.ReactionAvailableModel
import com.melnevex.shared.models.reaction.ReactionParagraphModel

/**
 * Add and delete report the outcome as a Boolean; getters return the item lists directly. Per-user
 * calls are keyed by melnevexNumericId and chapterId.
 */
interface EmojiParagraphRepository {
    suspend fun getReactionAvailable(): List<ReactionAvailableModel>

    suspend fun getChapterReactions(chapterId: String): List<ChapterReactionModel>

    suspend fun getReactionParagraph(melnevexNumericId: String, chapterId: String): List<ReactionParagraphModel>

    suspend fun addReactionParagraph(melnevexNumericId: String, chapterId: String, paragraphId: String, reactionId: Int): Boolean

    suspend fun deleteReactionParagraph(melnevexNumericId: String, chapterId: String, paragraphId: String, reactionId: Int): Boolean
}
