/*
 * Draws a grey placeholder version of the home screen while real content loads, as a lazy column
 * of fixed-size blocks laid out like the home sections. The screen builds one animated gradient
 * brush with rememberShimmerBrush and passes that same brush to every section, so all blocks
 * shimmer in step. Each section composable only arranges LoadingBlock boxes, and LoadingBlock
 * paints its modifier's area with the brush inside a shape. No section holds state; the animation
 * inside the brush is the only thing that changes over time.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun HomeComposeLoadingShimmerScreen(
    modifier: Modifier = Modifier,
) {
    // The brush reads the animated value during composition, so this function recomposes on every
    // animation frame and hands a fresh Brush to all items.
    val shimmerBrush = rememberShimmerBrush()

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        // Keys must be unique within this LazyColumn, because Compose rejects duplicate keys; the
        // spacer items below each need their own distinct key for the same reason.
        item(key = "banner") {
            BannerSection(shimmerBrush = shimmerBrush)
        }

        item(key = "wallet-action") {
            WalletActionSection(shimmerBrush = shimmerBrush)
        }

        item(key = "mini-banner") {
            MiniBannerSection(shimmerBrush = shimmerBrush)
        }

        item(key = "content-spacing") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item(key = "continue") {
            ContinueSection(shimmerBrush = shimmerBrush)
        }

        item(key = "grid-1") {
            BookGridSection(shimmerBrush = shimmerBrush)
        }

        item(key = "exclusive") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item(key = "grid-2") {
            BookGridSection(shimmerBrush = shimmerBrush)
        }

        item(key = "user") {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item(key = "special-novel-promo") {
            SpecialNovelPromoSection(shimmerBrush = shimmerBrush)
        }
    }
}

@Composable
private fun rememberShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition(label = "homeComposeLoadingShimmer")
    // Runs linearly from 0 to 1000 every 1200 ms, then jumps back to 0 (Restart), not reversing.
    // At 600 ms the value is 500.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "homeComposeLoadingShimmerOffset"
    )

    // The first and last stops are the same light colour, so the darker neutral_200 shows only as
    // a band in the middle of the gradient.
    val colors = listOf(
        colorResource(id = R.color.color_neutral_100),
        colorResource(id = R.color.color_neutral_200),
        colorResource(id = R.color.color_neutral_100)
    )

    // The gradient runs diagonally over 320 px and ends at (v, v). At v = 500 it spans (180,180)
    // to (500,500), with the highlight near (340,340). Offsets are in each block's own drawing
    // coordinates, so every block has its own band sweeping from its top-left corner. Outside the
    // span, the end colour fills the area, which is why both ends must match.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(translateAnimation.value - 320f, translateAnimation.value - 320f),
        end = Offset(translateAnimation.value, translateAnimation.value)
    )
}

/**
 * Full-width 184 dp banner with square corners, followed by a row of four 8 dp page-indicator
 * dots, 12 dp below.
 */
@Composable
internal fun BannerSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LoadingBlock(
            brush = shimmerBrush,
            modifier = Modifier
                .fillMaxWidth()
                .height(184.dp),
            shape = RoundedCornerShape(0.dp)
        )

        // The outer full-width Row centres the inner Row. The inner Row wraps only the dots, 4 × 8
        // dp plus 3 × 8 dp gaps = 56 dp wide.
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                repeat(4) {
                    LoadingBlock(
                        brush = shimmerBrush,
                        modifier = Modifier.size(8.dp),
                        shape = CircleShape
                    )
                }
            }
        }
    }
}

/**
 * Placeholder for the shortcut bar: three equal cells (coin, key, activities), each an icon-sized
 * dot beside a label-sized block, inside the bar's 16 dp side and 12 dp vertical padding.
 */
@Composable
internal fun ShortcutBarSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each of the three cells has weight 1f, so they share the width left after the 16 dp side
        // padding and the two 8 dp gaps. On a 360 dp screen that leaves 312 dp, or 104 dp per
        // cell.
        repeat(3) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LoadingBlock(
                    brush = shimmerBrush,
                    modifier = Modifier.size(16.dp),
                    shape = CircleShape
                )
                // Weight 1f makes the label fill what its cell has left after the 16 dp dot and
                // the 4 dp gap. In a 104 dp cell that is 84 dp.
                LoadingBlock(
                    brush = shimmerBrush,
                    modifier = Modifier
                        .weight(1f)
                        .height(16.dp),
                    shape = RoundedCornerShape(4.dp)
                )
            }
        }
    }
}

@Composable
internal fun WalletActionSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    // Horizontal lazy row of two 110 × 176 dp cards with 16 dp edge padding. The list values
    // double as item keys, so they must stay distinct.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(items = listOf(1, 2), key = { it }) {
            LoadingBlock(
                brush = shimmerBrush,
                modifier = Modifier
                    .width(110.dp)
                    .height(176.dp),
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}

@Composable
internal fun MiniBannerSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Four cards take 4 × 110 + 3 × 12 + 32 = 508 dp, so on most phone widths the last cards
        // sit past the edge until the row is scrolled.
        items(items = listOf(1, 2, 3, 4), key = { it }) {
            LoadingBlock(
                brush = shimmerBrush,
                modifier = Modifier
                    .width(110.dp)
                    .height(176.dp),
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}

@Composable
internal fun ContinueSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    // A header placeholder, then two 232 × 70 dp cards side by side in a plain, non-lazy Row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(shimmerBrush)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            repeat(2) {
                LoadingBlock(
                    brush = shimmerBrush,
                    modifier = Modifier
                        .width(232.dp)
                        .height(70.dp),
                    shape = RoundedCornerShape(12.dp)
                )
            }
        }
    }
}

@Composable
internal fun BookGridSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Same header-plus-row pattern as ContinueSection, but with three 110 × 176 dp book
        // covers.
        SectionHeader(shimmerBrush)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            repeat(3) {
                LoadingBlock(
                    brush = shimmerBrush,
                    modifier = Modifier
                        .width(110.dp)
                        .height(176.dp),
                    shape = RoundedCornerShape(12.dp)
                )
            }
        }
    }
}

@Composable
private fun SectionHeader(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pins the 180 × 29 dp title block to the start and the 20 dp square to the end
    // of the full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        LoadingBlock(
            brush = shimmerBrush,
            modifier = Modifier
                .width(180.dp)
                .height(29.dp),
            shape = RoundedCornerShape(8.dp)
        )
        LoadingBlock(
            brush = shimmerBrush,
            modifier = Modifier.size(20.dp),
            shape = RoundedCornerShape(6.dp)
        )
    }
}

@Composable
internal fun SpecialNovelPromoSection(
    shimmerBrush: Brush,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(shimmerBrush)
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The tall 207 × 368 dp card matches the height of the column beside it: two 176 dp
            // rows plus a 16 dp gap = 368 dp.
            LoadingBlock(
                brush = shimmerBrush,
                modifier = Modifier
                    .width(207.dp)
                    .height(368.dp),
                shape = RoundedCornerShape(16.dp)
            )
            // Two rows of three 110 × 176 dp covers, stacked 16 dp apart to the right of the tall
            // card.
            Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
                repeat(2) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        repeat(3) {
                            LoadingBlock(
                                brush = shimmerBrush,
                                modifier = Modifier
                                    .width(110.dp)
                                    .height(176.dp),
                                shape = RoundedCornerShape(12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun LoadingBlock(
    brush: Brush,
    shape: Shape,
    modifier: Modifier = Modifier
) {
    // An empty Box takes its size only from the modifier, so callers must pass a size or the block
    // measures zero and draws nothing. The background brush is drawn only inside the given shape.
    Box(
        modifier = modifier.background(
            brush = brush,
            shape = shape
        )
    )
}

/**
 * Renders the full placeholder screen in the IDE preview, using the default Modifier.
 */
@Composable
@Preview(showBackground = true)
private fun HomeComposeLoadingShimmerScreenPreview() {
    HomeComposeLoadingShimmerScreen()
}
