/*
 * One span of introduction text; every style flag defaults to false, and the colour and link
 * default to null.
 */
package com.melnevex.tunwalai.android.flow.common.ui.model.introduction

data class DetailIntroductionTextRunUiModel(
    val text: String,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderlined: Boolean = false,
    val isStrikethrough: Boolean = false,
    val colorHex: String? = null,
    val linkUrl: String? = null,
)
