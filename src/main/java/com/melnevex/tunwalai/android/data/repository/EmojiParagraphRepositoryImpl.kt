/*
 * Implements the paragraph-reaction repository over two API services. Catalog reads, meaning
 * available reactions and per-chapter reactions, go through catalogV2Api, while per-user reads and
 * writes go through memberApi. Read methods unwrap each response's data.items and return it as is.
 * Add and delete pass the response to checkSuccessful and return its Boolean.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.shared.models.reaction.ReactionAvailableModel
import com.melnevex.shared.models.reaction.ReactionParagraphModel
import com.melnevex.shared.models.reaction.ReactionParagraphRequestModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class EmojiParagraphRepositoryImpl(
    private val memberApi: MemberApiService,
    private val catalogV2Api: CatalogV2ApiRetro
) : EmojiParagraphRepository {
    override suspend fun getReactionAvailable(): List<ReactionAvailableModel> {
        // There is no mapping or filtering here, so the list keeps whatever order the response
        // gives.
        return catalogV2Api.getReactionAvailable().data.items
    }

    override suspend fun getChapterReactions(chapterId: String): List<ChapterReactionModel> {
        return catalogV2Api.getChapterReactions(chapterId).data.items
    }

    override suspend fun getReactionParagraph(melnevexNumericId: String, chapterId: String): List<ReactionParagraphModel> {
        return memberApi.getReactionParagraph(melnevexNumericId, chapterId).data.items
    }

    override suspend fun addReactionParagraph(melnevexNumericId: String, chapterId: String, paragraphId: String, reactionId: Int): Boolean {
        // Paragraph and reaction travel in a request body here, while deletion passes them as
        // separate call arguments.
        val body = ReactionParagraphRequestModel(paragraphId, reactionId)
        return memberApi.addReactionParagraph(melnevexNumericId, chapterId, body).checkSuccessful()
    }

    override suspend fun deleteReactionParagraph(melnevexNumericId: String, chapterId: String, paragraphId: String, reactionId: Int): Boolean {
        return memberApi.deleteReactionParagraph(melnevexNumericId, chapterId, paragraphId, reactionId).checkSuccessful()
    }
}
