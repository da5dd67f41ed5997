/*
 * Fixed dp sizes for the sign-in layout, kept in one object so screens share the same values.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.theme

import androidx.compose.ui.unit.dp

object SignInDimens {
    val screenMaxWidth = 414.dp
    val headerHeight = 160.dp
    /**
     * This is 22 dp less than headerHeight (160 − 138).
     */
    val modalTopOffset = 138.dp
    val modalCornerRadius = 20.dp
    val contentPadding = 24.dp
    val sectionSpacing = 16.dp
    val compactSpacing = 8.dp
    val inputHeight = 45.dp
    val primaryButtonHeight = 40.dp
    val socialButtonHeight = 44.dp
}
