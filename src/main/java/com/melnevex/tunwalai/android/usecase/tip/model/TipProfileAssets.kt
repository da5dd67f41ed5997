/*
 * Holds a profile's frame and badge image URLs; either may be omitted when constructing it.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipProfileAssets(
  val profileFrameUrl: String = "",
  val profileBadgeUrl: String = "",
)
