/*
 * Supplies a composable that draws nothing, for empty options sheet slots.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog

import androidx.compose.runtime.Composable

internal val optionsBottomSheetEmptyContent: @Composable() () -> Unit
    get() = {}
