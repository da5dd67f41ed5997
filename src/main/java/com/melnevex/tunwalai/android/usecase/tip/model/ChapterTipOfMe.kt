/*
 * Groups one chapter tip: item id, quantity and coin amount, sender profile fields and assets, and
 * a nullable item summary.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

public data class ChapterTipOfMe(
    public val chapterId: String,
    public val tipItemId: Int,
    public val quantity: Int,
    public val userKeyId: String,
    public val profileImageUrl: String,
    public val displayName: String,
    public val coinAmount: Int,
    public val profileAssets: TipProfileAssets,
    public val tipItem: TipItemSummary?,
)
