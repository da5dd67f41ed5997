/*
 * Holds a user key ID, profile image, display name, coin amount, TipProfileAssets and a list of
 * TipItemSummary entries.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipOfMe(
    val userKeyId: String,
    val profileImageUrl: String,
    val displayName: String,
    val coinAmount: Int,
    val profileAssets: TipProfileAssets,
    val tipItems: List<TipItemSummary>
)
