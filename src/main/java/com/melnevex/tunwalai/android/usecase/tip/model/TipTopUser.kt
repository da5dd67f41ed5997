/*
 * Describes one user by key id, display name and profile images, with a coin amount and tip item
 * summaries.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipTopUser(
  val userKeyId: String,
  val profileImageUrl: String,
  val displayName: String,
  val coinAmount: Int,
  val profileAssets: TipProfileAssets,
  val tipItems: List<TipItemSummary>,
)
