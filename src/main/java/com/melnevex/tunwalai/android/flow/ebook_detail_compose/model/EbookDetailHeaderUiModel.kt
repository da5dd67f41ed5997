/*
 * Holds immutable header values compared by content: cover URL, names, rating and review-count
 * labels that arrive as ready strings, an optional exclusive banner and a list of stat entries.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.header.EbookDetailExclusiveBannerUiModel

/**
 * Only categoryPills (empty list) and categoryId (null) have defaults; exclusiveBanner is nullable
 * yet must still be passed.
 */
data class EbookDetailHeaderUiModel(
    val coverImageUrl: String,
    val title: String,
    val authorName: String,
    val illustratorName: String,
    val categoryName: String,
    val ratingLabel: String,
    val reviewCountLabel: String,
    val isAiGeneratedCover: Boolean,
    val exclusiveBanner: EbookDetailExclusiveBannerUiModel?,
    val stats: List<EbookDetailStatUiModel>,
    val categoryPills: List<DetailCategoryPillUiModel> = emptyList(),
    val categoryId: Int? = null
)
