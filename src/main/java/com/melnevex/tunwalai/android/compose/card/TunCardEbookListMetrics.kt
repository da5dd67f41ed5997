/*
 * Holds one list-card variant's sizes, text tokens and show/hide flags together, so a single
 * object describes how that variant is drawn.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceSize
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * This is a plain class, not a data class, so two instances with the same values compare as
 * unequal and have no generated copy or toString.
 */
class TunCardEbookListMetrics(
  val coverWidth: Dp,
  val coverSpacing: Dp,
  val contentSpacing: Dp,
  val headerSpacing: Dp,
  val writerSpacing: Dp,
  val writerBadgeSize: Dp,
  val titleToken: TunTypographyTextToken,
  val writerToken: TunTypographyTextToken,
  val synopsisToken: TunTypographyTextToken,
  val statSize: TunStatItemSize,
  val priceSize: TunEbookPriceSize,
  val showStats: Boolean,
  val showSynopsis: Boolean,
)
