/*
 * Draws the top three ranking entries as a tablet podium. Each entry gets a fixed-size clickable
 * lane: a rank badge on top, then a card holding artwork for its content type, its name lines, a
 * bottom section of metrics or follow controls, and a colored rank strip. Lane height comes from
 * tabletPodiumHeight and strip color from tabletRankColor. Both of these, and every size choice in
 * the layout, key on the rankLabel string rather than on list position. No state is held here:
 * clicks go up through onItemClick with link and title, and through onWriterFollowClick with the
 * item id.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardRankingBadge
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

/**
 * Expects items sorted by rank, with index 0 as the leader. Only the first three entries are read,
 * and any further entries are ignored.
 */
@Composable
fun SeeAllRankingTabletPodium(
    items: List<SeeAllRankingItemUiModel>,
    onWriterFollowClick: (String) -> Unit,
    onItemClick: (linkUrl: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gap between lanes follows the first item's type only: 16dp for Book and 24dp otherwise.
    // An empty list gives null here, so it takes the 24dp branch.
    val gap = if (items.firstOrNull()?.contentType == SeeAllRankingContentTypeOption.Book) 16.dp else 24.dp
    // Podium order: second place on the left, first in the middle, third on the right.
    val podiumItems = listOfNotNull(
        items.getOrNull(1),
        items.getOrNull(0),
        items.getOrNull(2),
    )

    // Bottom vertical alignment lines up the lane bottoms while their heights differ, which makes
    // the stepped podium shape. Centered spacing keeps the group in the middle when the row is
    // wider than the lanes.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom,
    ) {
        podiumItems.forEach { item ->
            val isFirst = item.rankLabel == "1"
            // The leader's lane is 248dp whatever its type. Writers get a narrower 168dp lane than
            // Book and Ebook, which get 198dp.
            val laneWidth = when {
                isFirst -> 248.dp
                item.contentType == SeeAllRankingContentTypeOption.Writer -> 168.dp
                else -> 198.dp
            }
            // This height covers the whole lane, including the 32dp badge, so the card receives
            // the remainder.
            val totalHeight = item.tabletPodiumHeight()
            // The colored rank strip at the card's bottom keeps this fixed height, while the
            // content area above it absorbs the rest.
            val highlightHeight = if (isFirst) 80.dp else 64.dp
            // The lane is clickable only when linkUrl is non-null and non-blank. orEmpty just
            // satisfies the non-null parameter inside the enabled case.
            Column(
                modifier = Modifier
                    .width(laneWidth)
                    .height(totalHeight)
                    .clickable(enabled = !item.linkUrl.isNullOrBlank()) { onItemClick(item.linkUrl.orEmpty(), item.title) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The badge has a fixed size and sits above the card, outside its border, because
                // the card is a sibling below it in the lane column.
                TunCardRankingBadge(
                    rankingLabel = item.rankLabel,
                    modifier = Modifier.size(width = 58.dp, height = 32.dp),
                )
                // weight(1f) gives the card all lane height left after the badge. For example, a
                // Book leader has 487dp minus 32dp, which is 455dp. Only the top corners are
                // rounded, so the card's bottom meets the podium edge square.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    colors = CardDefaults.cardColors(containerColor = colorResource(R.color.color_base_bg_raised)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    border = BorderStroke(1.dp, colorResource(R.color.color_base_border_raised)),
                ) {
                    // This stacks the flexible content area over the fixed-height rank strip,
                    // filling the card.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // weight(1f) here lets the content take whatever height the strip leaves.
                        // The leader gets more top and bottom padding (24/16dp against 16/8dp).
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(
                                    start = 24.dp,
                                    top = if (isFirst) 24.dp else 16.dp,
                                    end = 24.dp,
                                    bottom = if (isFirst) 16.dp else 8.dp,
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The artwork depends on content type. Book covers are square, Ebook
                            // covers are taller, and writers get a framed avatar.
                            when (item.contentType) {
                                SeeAllRankingContentTypeOption.Book -> {
                                    // Book passes no countdown, so only the Ebook branch forwards
                                    // promotionEndsAtEpochMillis to the cover.
                                    SeeAllRankingCover(
                                        imageUrl = item.imageUrl,
                                        badgeText = item.completedBadgeLabel,
                                        badgeImageRes = item.exclusiveBadgeDrawableResId,
                                        countdownMillis = null,
                                        width = if (isFirst) 200.dp else 150.dp,
                                        height = if (isFirst) 200.dp else 150.dp,
                                    )
                                }
                                // The Ebook cover keeps roughly the same proportion at both
                                // scales: 200x283 for the leader and 150x212 otherwise.
                                SeeAllRankingContentTypeOption.Ebook -> {
                                    SeeAllRankingCover(
                                        imageUrl = item.imageUrl,
                                        badgeText = item.completedBadgeLabel,
                                        badgeImageRes = item.exclusiveBadgeDrawableResId,
                                        countdownMillis = item.promotionEndsAtEpochMillis,
                                        width = if (isFirst) 200.dp else 150.dp,
                                        height = if (isFirst) 283.dp else 212.dp,
                                    )
                                }
                                SeeAllRankingContentTypeOption.Writer -> {
                                    // The progress track is sized to the avatar itself, and the
                                    // frame is 30dp larger in both cases (180 against 150, and 150
                                    // against 120).
                                    val avatarSize = if (isFirst) 150.dp else 120.dp
                                    SeeAllRankingWriterAvatar(
                                        imageUrl = item.imageUrl,
                                        profileFrameUrl = item.profileFrameUrl,
                                        avatarSize = avatarSize,
                                        frameSize = if (isFirst) 180.dp else 150.dp,
                                        progressTrackSize = avatarSize,
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(if (isFirst) 12.dp else 8.dp))
                            // The separate title line is skipped for writers, because the row
                            // below already shows a writer's title.
                            if (item.contentType != SeeAllRankingContentTypeOption.Writer) {
                                TunTypographyText(
                                    text = item.title,
                                    token = if (isFirst) TunTypographyTextToken.BodyLarge else TunTypographyTextToken.BodyBase,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    color = colorResource(R.color.color_text_neutral_primary),
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            // This name row centers an optional icon next to a single text. Which
                            // text it shows depends on content type.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon appears only for gold writers and shrinks from 16dp to
                                // 12dp outside the leader lane.
                                if (item.isGoldWriter) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_rank_writer),
                                        contentDescription = null,
                                        modifier = Modifier.size(if (isFirst) 16.dp else 12.dp),
                                    )
                                }
                                // Writers show their title in the neutral primary color on up to
                                // two lines. Book and Ebook show creatorLabel in the brand color
                                // on one line, cut off with an ellipsis.
                                TunTypographyText(
                                    text = if (item.contentType == SeeAllRankingContentTypeOption.Writer) item.title else item.creatorLabel,
                                    token = if (isFirst) TunTypographyTextToken.BodyLarge else TunTypographyTextToken.BodyBase,
                                    textAlign = TextAlign.Center,
                                    color = colorResource(
                                        if (item.contentType == SeeAllRankingContentTypeOption.Writer) {
                                            R.color.color_text_neutral_primary
                                        } else {
                                            R.color.color_text_brand_default
                                        }
                                    ),
                                    maxLines = if (item.contentType == SeeAllRankingContentTypeOption.Writer) 2 else 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            // The weighted spacer takes all free height in the content column,
                            // pinning the metrics or follow section to its bottom just above the
                            // rank strip. Taller lanes therefore just open a larger gap here.
                            Spacer(modifier = Modifier.weight(1f))
                            when (item.contentType) {
                                SeeAllRankingContentTypeOption.Book -> {
                                    // The 55dp row splits into two equal halves with a 1dp by 40dp
                                    // divider between them, and each metric takes weight(1f).
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(55.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        SeeAllRankingMetric(
                                            value = item.primaryMetricLabel,
                                            caption = item.primaryMetricCaption,
                                            modifier = Modifier.weight(1f),
                                        )
                                        Box(
                                            modifier = Modifier
                                                .width(1.dp)
                                                .height(40.dp)
                                                .background(colorResource(R.color.color_border_neutral_subtle)),
                                        )
                                        SeeAllRankingMetric(
                                            value = item.secondaryMetricLabel,
                                            caption = item.secondaryMetricCaption,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }
                                // This uses the same two-half layout as Book, but the halves are
                                // filled by the rating and price composables, which receive the
                                // whole item.
                                SeeAllRankingContentTypeOption.Ebook -> {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(55.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        SeeAllRankingEbookRating(
                                            item = item,
                                            modifier = Modifier.weight(1f),
                                        )
                                        Box(
                                            modifier = Modifier
                                                .width(1.dp)
                                                .height(40.dp)
                                                .background(colorResource(R.color.color_border_neutral_subtle)),
                                        )
                                        SeeAllRankingEbookPrice(
                                            item = item,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }
                                SeeAllRankingContentTypeOption.Writer -> {
                                    // The label and caption are joined with one space, so a label
                                    // "A" and caption "B" render as "A B" on a single line.
                                    TunTypographyText(
                                        text = "${item.secondaryMetricLabel} ${item.secondaryMetricCaption}",
                                        token = TunTypographyTextToken.BodySmall,
                                        color = colorResource(R.color.color_text_neutral_tertiary),
                                        maxLines = 1,
                                    )
                                    // This fixed 12dp gap separates the metric line from the
                                    // follow control.
                                    Spacer(modifier = Modifier.height(12.dp))
                                    // A writer already followed gets plain text in the disabled
                                    // brand color with no click handler. Otherwise a bordered pill
                                    // is shown, and tapping it sends item.id through
                                    // onWriterFollowClick.
                                    if (item.isFollowing) {
                                        TunTypographyText(
                                            text = item.followLabel,
                                            token = TunTypographyTextToken.ActionLarge,
                                            color = colorResource(R.color.color_text_brand_disabled),
                                        )
                                    } else {
                                        // A 999dp corner radius on a 28dp-tall surface rounds both
                                        // ends fully into a pill. The transparent fill leaves only
                                        // the brand border visible.
                                        Surface(
                                            modifier = Modifier
                                                .height(28.dp)
                                                .clickable { onWriterFollowClick(item.id) },
                                            shape = RoundedCornerShape(999.dp),
                                            color = Color.Transparent,
                                            border = BorderStroke(1.dp, colorResource(R.color.color_border_brand_default)),
                                        ) {
                                            TunTypographyText(
                                                text = item.followLabel,
                                                token = TunTypographyTextToken.ActionLargeStrong,
                                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                                                color = colorResource(R.color.color_text_brand_default),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // This strip ends the card. Its color comes from tabletRankColor and its
                        // height is highlightHeight, 80dp for the leader and 64dp otherwise.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(highlightHeight)
                                .background(item.tabletRankColor()),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The rank number is centered in the strip. Outside the leader lane it
                            // is lifted 4dp, because the strip there is 16dp shorter.
                            TunTypographyText(
                                text = item.rankLabel,
                                token = TunTypographyTextToken.TitleHero,
                                modifier = Modifier.offset(y = if (isFirst) 0.dp else (-4).dp),
                                color = colorResource(R.color.color_base_on_color),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the total lane height per content type and rank label, which the podium uses as the
 * lane's fixed height, badge included. Only "1" and "2" have their own values, and any other label
 * takes the third value. For example, an Ebook labelled "3" or "7" gets 467dp, while rank 1 is
 * 88dp taller at 571dp.
 */
fun SeeAllRankingItemUiModel.tabletPodiumHeight(): Dp = when (contentType) {
    SeeAllRankingContentTypeOption.Book -> when (rankLabel) {
        "1" -> 487.dp
        "2" -> 421.dp
        else -> 405.dp
    }
    SeeAllRankingContentTypeOption.Ebook -> when (rankLabel) {
        "1" -> 571.dp
        "2" -> 483.dp
        else -> 467.dp
    }
    SeeAllRankingContentTypeOption.Writer -> when (rankLabel) {
        "1" -> 428.dp
        "2" -> 382.dp
        else -> 366.dp
    }
}

/**
 * Picks the rank strip color from the label. "1" and "2" have their own colors, and every other
 * label shares the third. These are fixed ARGB literals rather than color resources, so they do
 * not change with the resource-based colors used elsewhere in the lane.
 */
fun SeeAllRankingItemUiModel.tabletRankColor(): Color = when (rankLabel) {
    "1" -> Color(0xFFFFC15F)
    "2" -> Color(0xFFCBCBCB)
    else -> Color(0xFFFFAB88)
}
