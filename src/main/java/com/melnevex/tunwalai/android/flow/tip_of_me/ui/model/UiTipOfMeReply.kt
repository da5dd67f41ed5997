package com.melnevex.tunwalai.android.flow.tip_of_me.ui.model

import androidx.compose.runtime.Immutable

/** UI model for a tip thread writer reply. */
@Immutable
data class UiTipOfMeReply(
    val writerDisplayName: String,
    val writerAvatarUrl: String,
    val message: String,
    val createdAtLabel: String,
)
