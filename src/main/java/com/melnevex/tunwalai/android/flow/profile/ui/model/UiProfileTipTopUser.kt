/*
 * Holds one ranked tipping user as display-ready text and image URLs, plus an isCurrentUser flag
 * and tip item lists.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipTopUser(
    val rankLabel: String,
    val displayName: String,
    val avatarUrl: String,
    val profileFrameUrl: String,
    val profileBadgeUrl: String,
    val isCurrentUser: Boolean,
    val coinLabel: String,
    val items: List<UiProfileTipSummaryItem>,
    val extraItemCountLabel: String?,
    val allItems: List<UiProfileTipGiftItem>
)
