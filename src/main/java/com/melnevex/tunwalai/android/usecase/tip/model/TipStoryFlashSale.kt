/*
 * Sale window held as unparsed strings; type stays a raw integer code.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipStoryFlashSale(
    val startedAt: String,
    val endedAt: String,
    val type: Int,
    val chapterCount: Int,
)
