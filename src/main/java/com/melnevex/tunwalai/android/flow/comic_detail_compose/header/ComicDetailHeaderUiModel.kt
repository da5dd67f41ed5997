/*
 * Holds the display-ready state of a comic detail header as one immutable value, with counts and
 * ratings already formatted as text, nullable fields for optional parts, and flags for badges,
 * masks and actions.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel

/**
 * Being a data class, two headers with equal fields compare equal, and copy can change single
 * flags; categoryPills defaults to an empty list when omitted.
 */
data class ComicDetailHeaderUiModel(
    val storyId: String,
    val title: String,
    val coverImageUrl: String?,
    val creatorCreditUiModel: DetailCreatorCreditUiModel?,
    val writerId: String?,
    val categoryName: String,
    val categoryId: Int?,
    val ratingText: String,
    val reviewCountText: String,
    val canWriteReview: Boolean,
    val writeReviewText: String,
    val synopsis: String,
    val isEnded: Boolean,
    val isClosingPurchase: Boolean,
    val isFavorite: Boolean,
    val supportMessage: String?,
    val exclusiveBannerUiModel: ComicDetailExclusiveBannerUiModel?,
    val isAiGeneratedCover: Boolean,
    val shouldShowAiCoverMask: Boolean,
    val shouldShowAiCoverBadge: Boolean,
    val stats: List<ComicDetailStatUiModel>,
    val categoryPills: List<DetailCategoryPillUiModel> = emptyList(),
)
