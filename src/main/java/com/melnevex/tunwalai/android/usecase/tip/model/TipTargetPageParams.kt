/*
 * Bundles a target id with page and take values, either of which may be null.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipTargetPageParams(
  val targetId: String,
  val page: Int?,
  val take: Int?,
)
