/*
 * Pairs a list of SentTip items with a nullable nextCursor string, forming one page of results.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class SentTipPage(
    val items: List<SentTip>,
    val nextCursor: String?
)
