/*
 * Introduction segment built from an ordered list of styled text runs.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

/**
 * Alignment falls back to Start and style to Body when omitted; the list type also permits zero
 * runs.
 */
data class DetailIntroductionParagraphUiModel(
    val textRuns: List<DetailIntroductionTextRunUiModel>,
    val alignment: DetailIntroductionAlignment = DetailIntroductionAlignment.Start,
    val style: DetailIntroductionParagraphStyle = DetailIntroductionParagraphStyle.Body,
) : DetailIntroductionSegmentUiModel
