package com.melnevex.tunwalai.android.flow.tip_of_me.ui.model

import androidx.compose.runtime.Immutable

/** UI model for a single tip thread group in Tip-of-Me. */
@Immutable
data class UiTipOfMeEntry(
    val id: String,
    val senderDisplayName: String,
    val senderAvatarUrl: String,
    val senderMessage: String,
    val createdAtLabel: String,
    val tipContextLabel: String,
    val storyLabel: String,
    val tipItemImageUrl: String,
    val tipQuantityLabel: String,
    val reply: UiTipOfMeReply?,
)
