/*
 * Renders one compact row of a ranked book list: a rank badge, a cover beside the title and
 * writer, and two fixed-width stat cells for views and chapters. The public composable wraps
 * everything in a transparent Card and paints the inner Row with either a highlight brush built
 * from the ranking label or, when that brush is null, a flat raised-surface colour. A private
 * composable draws each stat's label and caption and can add a divider on its end edge. A preview
 * renders sample data at 570 dp.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The clip, the Card shape and the Row background all use this shape, so all three round at the
 * same 8 dp radius and the painted fill cannot show past the border's corners.
 */
val TunCardBookListRankingSmallShape = RoundedCornerShape(8.dp)

@Composable
fun TunCardBookListRankingSmall(
    uiModel: TunCardBookListRankingSmallUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The raised base colour is both the highlight brush's end colour and the fallback fill, so a
    // highlighted row fades into the same surface that an unhighlighted row shows.
    val baseBg = colorResource(R.color.color_base_bg_raised)
    // The result can be null, which the elvis in the Row background handles by falling back to a
    // solid baseBg; the ranking label is passed in so the brush can differ per rank.
    val highlightBrush = rememberTunCardRankingHighlightBrush(rankingLabel = uiModel.rankingLabel, endColor = baseBg)

    // When onClick is null the clickable modifier is disabled, so the card takes no clicks. The
    // container colour is transparent, so the Row below supplies all of the visible fill.
    Card(
        modifier = modifier
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            )
            .clip(TunCardBookListRankingSmallShape),
        shape = TunCardBookListRankingSmallShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        border = BorderStroke(1.dp, colorResource(R.color.color_base_border_raised)),
    ) {
        // The background goes on the Row with the card shape because the Card itself paints
        // nothing. The padding comes after the background, so the fill also covers the 8 dp inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = highlightBrush ?: SolidColor(baseBg),
                    shape = TunCardBookListRankingSmallShape,
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge takes its natural width. The middle Row has weight 1f, so the stat cells
            // keep their fixed 56 dp and 48 dp widths and the text area absorbs any shortage of
            // space.
            TunCardRankingBadge(rankingLabel = uiModel.rankingLabel)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunCardBookCompactCover(uiModel = uiModel.cover)
                // This weighted column fills what the cover leaves, so the title wraps to at most
                // two lines and then ellipsizes instead of pushing the stat cells aside.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    TunTypographyText(
                        text = uiModel.title,
                        token = TunTypographyTextToken.BodyBase,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The gold writer icon is decorative, with a null content description, and
                        // appears only when the flag is set. Without it, the writer label starts
                        // flush at the column's start.
                        if (uiModel.isGoldWriter) {
                            Image(
                                painter = painterResource(R.drawable.ic_goldwriter),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                        }
                        // weight(1f) limits the label to the width left after the icon, so a long
                        // name ellipsizes on one line instead of squeezing the icon out.
                        TunTypographyText(
                            text = uiModel.writerLabel,
                            token = TunTypographyTextToken.BodySmall,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.color_text_brand_default),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
            // Views and chapters stat cells; the first one draws a divider on its end edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only this cell sets showDivider, so a single line separates views from chapters
                // and nothing is drawn after the chapters cell.
                TunCardBookListRankingStat(
                    label = uiModel.viewsLabel,
                    caption = uiModel.viewsCaptionLabel,
                    width = 56.dp,
                    showDivider = true,
                )
                TunCardBookListRankingStat(
                    label = uiModel.chaptersLabel,
                    caption = uiModel.chaptersCaptionLabel,
                    width = 48.dp,
                )
            }
        }
    }
}

@Composable
private fun TunCardBookListRankingStat(label: String, caption: String, width: Dp, showDivider: Boolean = false) {
    // The fixed 55 dp height gives the divider's fillMaxHeight a bounded size. The Box lets the
    // divider overlay the centred text column without taking width from it.
    Box(modifier = Modifier.width(width).height(55.dp), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.matchParentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            TunTypographyText(
                text = label,
                token = TunTypographyTextToken.BodySmallStrong,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            TunTypographyText(
                text = caption,
                token = TunTypographyTextToken.BodyXSmall,
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The divider is 1 dp wide and aligned to CenterEnd inside the cell. In the 56 dp views
        // cell it overlays the last dp, while the text stays centred across the full width.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(colorResource(R.color.color_border_neutral_subtle)),
            )
        }
    }
}

/**
 * No caption labels are passed here, so the UI model's defaults fill them. At 570 dp, the weighted
 * middle section has room for the title and writer beside the 104 dp of stat cells.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBookListRankingSmallPreview() {
    TunCardBookListRankingSmall(
        uiModel = TunCardBookListRankingSmallUiModel(
            rankingLabel = "1",
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.temp_cover,
            ),
            title = "Ranking small book card title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            viewsLabel = "4.8M",
            chaptersLabel = "12.5K",
        ),
        modifier = Modifier.width(570.dp),
    )
}
