/*
 * Banner input: isLeadTime picks the colour and icon, and textResId names the string shown.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.annotation.StringRes

data class ComicDetailExclusiveBannerUiModel(
    val isLeadTime: Boolean,
    @StringRes val textResId: Int,
)
