/*
 * Holds one ranked tipped story as display-ready text, cover data and gift lists; statusBadgeText
 * and topRightBadge may be null.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipTopStory(
    val storyId: String,
    val rankLabel: String,
    val title: String,
    val coverImageUrl: String,
    val statusBadgeText: String?,
    val topRightBadge: UiProfileTipStoryCoverBadge?,
    val isImageAiGenerated: Boolean,
    val isComic: Boolean,
    val items: List<UiProfileTipSummaryItem>,
    val extraItemCountLabel: String?,
    val allItems: List<UiProfileTipGiftItem>
)
