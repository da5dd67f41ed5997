/*
 * Holds a chapter's coin switches, coin cost and early access days.
 */
package com.melnevex.shared.models.writer

data class ChapterPriceModel(
    val isEnableCoin: Boolean,
    val isCoinOnly: Boolean,
    val coinCost: Int,
    val earlyAccessDays: Int,
)
