/*
 * Holds one ranked tipped chapter as display-ready text with its gift lists, tied to its story
 * through storyId.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipTopChapter(
    val chapterId: String,
    val storyId: String,
    val rankLabel: String,
    val title: String,
    val storyTitle: String,
    val coinLabel: String,
    val isComic: Boolean,
    val items: List<UiProfileTipSummaryItem>,
    val extraItemCountLabel: String?,
    val allItems: List<UiProfileTipGiftItem>
)
