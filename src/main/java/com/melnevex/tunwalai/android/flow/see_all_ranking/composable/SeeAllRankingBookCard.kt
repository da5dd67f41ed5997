/*
 * Builds one ranked book row for the see-all ranking list, taking every text, image and flag value
 * from a single SeeAllRankingItemUiModel and keeping no state of its own.
 * SeeAllRankingCardContainer receives the rank label, a highlight flag, the bottom-divider flag
 * and a fixed height, and wraps a horizontal Row. That Row holds the rank badge, the cover, a text
 * column and, for lower ranks, two trailing metrics. The single isTopThree flag drives every size
 * and placement difference, so its branches must be changed together.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardRankingBadge
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

/**
 * Renders one ranking row in one of two layouts, chosen by item.isTopThree. Top-three rows are
 * taller and put both metrics under the title. Other rows put the metrics to the right of the
 * title.
 */
@Composable
fun SeeAllRankingBookCard(
    item: SeeAllRankingItemUiModel,
    modifier: Modifier = Modifier
) {
    val isTopThree = item.isTopThree
    // The container height is fixed, so the contents must fit inside it: the vertical padding
    // below leaves 134 − 2×12 = 110dp for top-three rows and 78 − 2×4 = 70dp for other rows, which
    // equals the cover size in each case.
    val cardHeight = if (isTopThree) 134.dp else 78.dp

    SeeAllRankingCardContainer(
        rankLabel = item.rankLabel,
        isHighlighted = isTopThree,
        showBottomBorder = item.showBottomDivider,
        height = cardHeight,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = if (isTopThree) 12.dp else 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same rank label is passed both to the container and to this badge.
            TunCardRankingBadge(
                rankingLabel = item.rankLabel
            )

            // The first four arguments are positional, so their order must match
            // SeeAllRankingCover's parameters; the fourth one is always null here.
            SeeAllRankingCover(
                item.imageUrl,
                item.completedBadgeLabel,
                item.exclusiveBadgeDrawableResId,
                null,
                width = if (isTopThree) 110.dp else 70.dp,
                height = if (isTopThree) 110.dp else 70.dp,
            )

            // weight(1f) gives the text column all the width left after the badge, the cover and,
            // in lower-rank rows, the trailing metrics, so a long title ellipsizes instead of
            // pushing the metrics out. fillMaxHeight gives the Spacer below a height to fill.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TunTypographyText(
                    text = item.title,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The gold badge appears only for gold writers; otherwise the creator label
                    // starts at the Row's left edge with no gap.
                    if (item.isGoldWriter) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_badge_gold),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                    TunTypographyText(
                        text = item.creatorLabel,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(R.color.color_text_brand_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The weighted Spacer takes whatever column height the title and creator leave
                // unused. This keeps those two at the top and pins the 1dp divider and the 40dp
                // metric row to the bottom of the 110dp area.
                if (isTopThree) {
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(id = R.color.color_border_neutral_subtle))
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both metrics use weight(1f), so they split the row width equally on
                        // either side of the 1dp divider.
                        SeeAllRankingMetric(
                            value = item.primaryMetricLabel,
                            caption = item.primaryMetricCaption,
                            modifier = Modifier.weight(1f)
                        )
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(24.dp)
                                .background(colorResource(id = R.color.color_border_neutral_subtle))
                        )
                        SeeAllRankingMetric(
                            value = item.secondaryMetricLabel,
                            caption = item.secondaryMetricCaption,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }

            // Here the metrics have no weight, so they take their natural width and the weighted
            // text column shrinks to make room. The 40dp vertical rule between them is as tall as
            // the metric row used in top-three cards.
            if (!isTopThree) {
                SeeAllRankingMetric(
                    value = item.primaryMetricLabel,
                    caption = item.primaryMetricCaption
                )

                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(40.dp)
                        .background(colorResource(id = R.color.color_border_neutral_subtle))
                )

                SeeAllRankingMetric(
                    value = item.secondaryMetricLabel,
                    caption = item.secondaryMetricCaption
                )
            }
        }
    }
}
