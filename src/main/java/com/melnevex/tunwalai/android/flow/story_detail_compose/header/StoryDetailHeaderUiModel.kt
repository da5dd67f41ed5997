/*
 * Holds the display-ready values for a story detail header: rating and review count come as text,
 * and flags cover states such as favorite, ended and an AI-generated cover.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.header

import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel

/**
 * As a data class, equality compares every field, so instances with the same values are equal;
 * only categoryPills has a default, an empty list.
 */
data class StoryDetailHeaderUiModel(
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
    val exclusiveBannerUiModel: StoryDetailExclusiveBannerUiModel?,
    val isAiGeneratedCover: Boolean,
    val shouldShowAiCoverMask: Boolean,
    val shouldShowAiCoverBadge: Boolean,
    val stats: List<StoryDetailStatUiModel>,
    val categoryPills: List<DetailCategoryPillUiModel> = emptyList(),
)
