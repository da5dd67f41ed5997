/*
 * Bundles the sent tips, sender name and avatar, and the loading-more flag into one mapper input.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.presentation.mapper

import com.melnevex.tunwalai.android.usecase.tip.model.SentTip

data class TipOfMeMapperInput(
    val items: List<SentTip>,
    val senderDisplayName: String,
    val senderAvatarUrl: String,
    val isLoadingMore: Boolean,
)
