/*
 * Defines a separate suspend lookup for each detail-screen supplement (price, rating stats,
 * related e-books, pinto products and related novel), so each can be fetched independently; every
 * result type is nullable.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookPintoSupplement

/**
 * Fetches the optional "supplement" data for the e-book detail screen.
 */
interface EbookDetailSupplementRepository {
    /**
     * Id types differ across methods, so callers must convert them to the type each one expects.
     */
    suspend fun getPrice(melnevexId: String, ebookId: Long): EBookPriceInfo?

    suspend fun getRating(ebookId: Long): RatingStatsModel?

    suspend fun getRelated(storyId: Int, melnevexId: Int): List<EbookInStoryInfo>?

    suspend fun getPinto(ebookId: String): EbookPintoSupplement?

    suspend fun getRelatedNovel(storyId: String): StoryInfo?
}
