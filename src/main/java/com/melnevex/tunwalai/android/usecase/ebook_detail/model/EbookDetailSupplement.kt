/*
 * Bundles the supplementary data for an ebook's detail into one immutable value.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail.model

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.v2.story.StoryInfo

data class EbookDetailSupplement(
    val price: EBookPriceInfo?,
    val rating: RatingStatsModel?,
    val relatedEbooks: List<EbookInStoryInfo>,
    val pinto: EbookPintoSupplement,
    val relatedNovel: StoryInfo?,
)
