/*
 * Story summary bundling display fields, boolean flags, a nullable flashSale and a list of
 * TipItemSummary.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipTopStory(
    val id: String,
    val title: String,
    val coverImageUrl: String,
    val exclusiveType: Int,
    val isEnd: Boolean,
    val isImageAiGenerated: Boolean,
    val isGoldenWriter: Boolean,
    val isComic: Boolean,
    val flashSale: TipStoryFlashSale?,
    val tipItems: List<TipItemSummary>,
)
