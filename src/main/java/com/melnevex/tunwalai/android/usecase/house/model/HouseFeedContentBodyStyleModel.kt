/*
 * Style strings for a feed content body, mostly paired for light and dark mode, plus a side image;
 * unset strings stay null rather than empty, and sideImageAlignment defaults to 0.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseFeedContentBodyStyleModel(
    val bgColor: String? = null,
    val darkBgColor: String? = null,
    val bgBorderColor: String? = null,
    val darkBgBorderColor: String? = null,
    val coverBorderColor: String? = null,
    val darkCoverBorderColor: String? = null,
    val shadowColor: String? = null,
    val darkShadowColor: String? = null,
    val sideImageUrl: String? = null,
    val sideImageAlignment: Int = 0
)
