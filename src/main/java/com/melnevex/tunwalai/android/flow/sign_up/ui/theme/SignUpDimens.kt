package com.melnevex.tunwalai.android.flow.sign_up.ui.theme

import androidx.compose.ui.unit.dp

object SignUpDimens {
    val screenMaxWidth = 414.dp
    val headerHeight = 160.dp
    /**
     * 22dp less than headerHeight (160 - 138); keep this gap if either value changes.
     */
    val modalTopOffset = 138.dp
    val modalCornerRadius = 24.dp
    val contentPadding = 24.dp
    val sectionSpacing = 16.dp
    val compactSpacing = 8.dp
    val inputHeight = 45.dp
    val primaryButtonHeight = 40.dp
    val socialButtonHeight = 44.dp
}
