/*
 * Bundles immutable body values: introduction segments, keyword and warning lists, promotion
 * labels, and date, file-size and page-count strings that arrive already formatted.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel

/**
 * relatedStoryId may be null but has no default, so every caller must pass it explicitly.
 */
data class EbookDetailContentUiModel(
    val introductionSegments: List<DetailIntroductionSegmentUiModel>,
    val keywords: List<String>,
    val contentWarnings: List<String>,
    val promotionLabels: List<EbookDetailPromotionLabelUiModel>,
    val publishedAtLabel: String,
    val updatedAtLabel: String,
    val fileSizeLabel: String,
    val pageCountLabel: String,
    val relatedStoryId: String?
)
