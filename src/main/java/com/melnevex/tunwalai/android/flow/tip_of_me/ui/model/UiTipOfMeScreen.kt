package com.melnevex.tunwalai.android.flow.tip_of_me.ui.model

import androidx.compose.runtime.Immutable

/** Top-level UI state for Tip-of-Me receiver messages. */
@Immutable
data class UiTipOfMeScreen(
    val entries: List<UiTipOfMeEntry>,
    val isLoadingMore: Boolean,
)
