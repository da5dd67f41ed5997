/*
 * Introduction segment holding an image source; contentDescription is null unless a caller
 * supplies it.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

data class DetailIntroductionImageUiModel(
    val source: String,
    val contentDescription: String? = null,
) : DetailIntroductionSegmentUiModel
