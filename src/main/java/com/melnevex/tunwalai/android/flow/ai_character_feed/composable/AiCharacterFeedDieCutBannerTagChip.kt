/*
 * Draws small pill-shaped tag labels and lays a list of them out on one line that stays within the
 * available width. The row measures each non-blank tag at its natural size and walks the tags left
 * to right. While doing so it keeps room for a trailing "+N" chip that counts the tags left out.
 * It then builds that chip and, if a single shown tag is still too wide, measures it again at a
 * narrower width so its text ends in an ellipsis. isForceDarkTheme picks between fixed dark colors
 * and shared gray color resources.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * Gap between chips, also used between the last shown tag and the "+N" chip.
 */
private val TAG_SPACING_DP = 6.dp
private val TAG_CHIP_BACKGROUND_DARK = Color(0xFF1C1C1C)
private val TAG_CHIP_BORDER_DARK = Color(0xFF2E2E2E)
private val TAG_CHIP_TEXT_DARK = Color(0xFFACACAC)

/**
 * Shows one line of text; it only ellipsizes when the parent limits its width, as the row does for
 * a lone oversized tag.
 */
@Composable
fun AiCharacterFeedDieCutBannerTagChip(
    text: String,
    modifier: Modifier = Modifier,
    useLargeTag: Boolean,
    isForceDarkTheme: Boolean = true,
) {
    Box(
        modifier = modifier
            .background(
                color = if (isForceDarkTheme) TAG_CHIP_BACKGROUND_DARK else colorResource(R.color.colorGray200),
                shape = RoundedCornerShape(size = 100.dp),
            )
            .border(
                width = 1.dp,
                color = if (isForceDarkTheme) TAG_CHIP_BORDER_DARK else colorResource(R.color.colorGray300),
                shape = RoundedCornerShape(size = 100.dp),
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        TunDBHelvethaicaText(
            text = text,
            fontSize = if (useLargeTag) 16.sp else 14.sp,
            color = if (isForceDarkTheme) TAG_CHIP_TEXT_DARK else colorResource(R.color.colorGray800),
            textOverflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * fillWidth defaults to useLargeTag, so large rows span the full width unless told otherwise.
 * maxVisibleCount limits how many tags appear before the "+N" chip.
 */
@Composable
fun AiCharacterFeedDieCutBannerTagsRow(
    tags: List<String>,
    modifier: Modifier = Modifier,
    maxVisibleCount: Int = Int.MAX_VALUE,
    useLargeTag: Boolean = true,
    isForceDarkTheme: Boolean = true,
    fillWidth: Boolean = useLargeTag,
) {
    // Blank tags are dropped before any counting, so they never add to "+N"; if none are left,
    // nothing is composed.
    val validTags = tags.filter { it.isNotBlank() }
    if (validTags.isEmpty()) return

    val density = LocalDensity.current

    SubcomposeLayout(modifier = modifier.then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)) { constraints ->
        val maxWidth = constraints.maxWidth
        // With no width to lay out in, the row reports a zero size.
        if (maxWidth <= 0) return@SubcomposeLayout layout(0, 0) {}

        val tagSpacingPx = with(density) { TAG_SPACING_DP.roundToPx() }

        // 1. Measure *all* tags individually for decision making
        val decisionPlaceables = validTags.mapIndexed { index, tag ->
            subcompose("tag_measure_$index") {
                // Unbounded constraints give each chip its natural width, which the fitting pass
                // below relies on.
                AiCharacterFeedDieCutBannerTagChip(tag, useLargeTag = useLargeTag, isForceDarkTheme = isForceDarkTheme)
            }.first().measure(Constraints())
        }

        // 2. Decide how many to show
        var visibleCount = 0
        var currentWidth = 0
        for (i in validTags.indices) {
            // Once the cap is reached, every remaining tag is folded into "+N"; a cap of zero or
            // less shows only the "+N" chip.
            if (visibleCount >= maxVisibleCount) break
            val tagWidth = decisionPlaceables[i].width
            val nextWidth = currentWidth + (if (i > 0) tagSpacingPx else 0) + tagWidth

            // With maxWidth 300, spacing 6, tag widths 100/120/80 and "+N" chips 40 wide: the
            // first tag needs 146 (fits), the second 272 (fits), and the third, the last tag,
            // needs 312, so the result is two tags plus "+1".
            val isLast = i == validTags.lastIndex
            val remainingAfterThis = validTags.lastIndex - i
            if (isLast) {
                if (nextWidth <= maxWidth) {
                    visibleCount++
                    currentWidth = nextWidth
                    continue
                }
            } else {
                // A non-last tag only fits if the "+N" chip for the rest still fits after it
                val plusTag = "+$remainingAfterThis"
                // The slot key includes the index because the "+N" label changes with each
                // position being tested.
                val plusPlaceable = subcompose("plus_check_$i") {
                    AiCharacterFeedDieCutBannerTagChip(plusTag, useLargeTag = useLargeTag, isForceDarkTheme = isForceDarkTheme)
                }.first().measure(Constraints())

                if ((nextWidth + tagSpacingPx + plusPlaceable.width) <= maxWidth) {
                    visibleCount++
                    currentWidth = nextWidth
                    continue
                }
            }
            // A tag that fails to fit ends the pass, but at least one tag is always kept.
            if (visibleCount == 0) visibleCount = 1
            break
        }

        // 3. Final subcompose of the visible tags and the overflow chip
        val finalPlaceables = mutableListOf<Placeable>()
        val remainingCount = if (visibleCount < validTags.size) validTags.size - visibleCount else 0
        
        val plusPlaceable = if (remainingCount > 0) {
            subcompose("plus_final") {
                AiCharacterFeedDieCutBannerTagChip("+$remainingCount", useLargeTag = useLargeTag, isForceDarkTheme = isForceDarkTheme)
            }.first().measure(Constraints())
        } else null

        for (i in 0 until visibleCount) {
            val originalPlaceable = decisionPlaceables[i]
            // Only a lone visible tag is shrunk; with several visible, the fitting pass already
            // guaranteed they fit.
            val placeableToUse = if (visibleCount == 1 && originalPlaceable.width + (if (plusPlaceable != null) tagSpacingPx + plusPlaceable.width else 0) > maxWidth) {
                // The tag gets whatever width the "+N" chip and gap leave, floored at zero when
                // the chip alone is wider than the row.
                val targetWidth = if (plusPlaceable != null) {
                    maxWidth - tagSpacingPx - plusPlaceable.width
                } else {
                    maxWidth
                }.coerceAtLeast(0)
                
                // A new slot id is used because the tag_measure slot for this index was already
                // used in this pass.
                subcompose("tag_final_$i") {
                    AiCharacterFeedDieCutBannerTagChip(validTags[i], useLargeTag = useLargeTag, isForceDarkTheme = isForceDarkTheme)
                }.first().measure(Constraints(maxWidth = targetWidth))
            } else {
                originalPlaceable
            }
            finalPlaceables.add(placeableToUse)
        }
        if (plusPlaceable != null) {
            finalPlaceables.add(plusPlaceable)
        }

        // 4. Place final components
        val maxHeight = finalPlaceables.maxOfOrNull { it.height } ?: 0
        // Sum of chip widths plus one gap between each adjacent pair.
        val contentWidth = finalPlaceables.sumOf { it.width } + if (finalPlaceables.size > 1) (finalPlaceables.size - 1) * tagSpacingPx else 0
        
        // With fillWidth, the reported width is the full maxWidth even if the chips are narrower;
        // they still start at the left edge.
        layout(if (fillWidth) maxWidth else contentWidth, maxHeight) {
            var xPos = 0
            finalPlaceables.forEach { placeable ->
                placeable.place(xPos, 0)
                // A gap is also added after the last chip, but nothing is placed after it.
                xPos += placeable.width + tagSpacingPx
            }
        }
    }
}

/**
 * Previews use a fixed Thai label to check the chip in both color modes.
 */
@Preview(name = "Tag chip - Dark")
@Composable
private fun AiCharacterFeedDieCutBannerTagChipDarkPreview() {
    AiCharacterFeedDieCutBannerTagChip(
        text = "ไอดอล",
        useLargeTag = true,
        isForceDarkTheme = true,
    )
}

@Preview(name = "Tag chip - Light")
@Composable
private fun AiCharacterFeedDieCutBannerTagChipLightPreview() {
    AiCharacterFeedDieCutBannerTagChip(
        text = "ไอดอล",
        useLargeTag = true,
        isForceDarkTheme = false,
    )
}

@Preview(name = "Tags row - Dark")
@Composable
private fun AiCharacterFeedDieCutBannerTagsRowDarkPreview() {
    // A long second tag and repeated entries give the fitting pass tags that do not all fit on one
    // line.
    AiCharacterFeedDieCutBannerTagsRow(
        tags = listOf("ไอดอล", "สตรีมเมอร์ที่ชอบเล่นเกมแนวสยองขวัญมากๆ", "ซึนเดเระ", "โรแมนติก", "คอมเมดี้", "คอมเมดี้", "คอมเมดี้", "คอมเมดี้"),
        isForceDarkTheme = true,
    )
}

@Preview(name = "Tags row - Light")
@Composable
private fun AiCharacterFeedDieCutBannerTagsRowLightPreview() {
    AiCharacterFeedDieCutBannerTagsRow(
        tags = listOf("ไอดอล", "สตรีมเมอร์ที่ชอบเล่นเกมแนวสยองขวัญมากๆ", "ซึนเดเระ", "โรแมนติก", "คอมเมดี้", "คอมเมดี้", "คอมเมดี้", "คอมเมดี้"),
        isForceDarkTheme = false,
    )
}
