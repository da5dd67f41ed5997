/*
 * Introduction segment that carries a raw HTML string tagged with its embed type.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

data class DetailIntroductionEmbedUiModel(
    val html: String,
    val type: DetailIntroductionEmbedType,
) : DetailIntroductionSegmentUiModel
