/*
 * Holds the sizes, spacings, text tokens and stat item size for a book card layout, grouped so one
 * object can carry them all.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * A plain class, not a data class, so it has no generated equals, copy or toString. Every property
 * is a read-only val set at construction.
 */
internal class TunCardBookListMetrics(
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
)
