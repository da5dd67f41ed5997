/*
 * Draws one ebook row of a see-all ranking list in one of two layouts, chosen by the item's
 * isTopThree flag. SeeAllRankingCardContainer gets the rank label, highlight flag, bottom divider
 * flag and a fixed card height, and hosts a row holding the ranking badge, the cover and a text
 * column. In the taller top-three layout, rating and price sit side by side in a strip at the
 * bottom of the text column. In the compact layout, price goes under the creator line and rating
 * is placed at the far end of the row.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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

@Composable
fun SeeAllRankingEbookCard(
    item: SeeAllRankingItemUiModel,
    modifier: Modifier = Modifier,
) {
    // Read once and reused for every size, padding and placement choice below, so the two layouts
    // stay consistent with each other.
    val isTopThree = item.isTopThree

    SeeAllRankingCardContainer(
        rankLabel = item.rankLabel,
        isHighlighted = isTopThree,
        showBottomBorder = item.showBottomDivider,
        height = if (isTopThree) 151.dp else 107.dp,
        modifier = modifier,
    ) {
        // Vertical padding is matched to the card and cover heights: for top three, 151 minus 2×12
        // leaves 127dp, the cover height; otherwise, 107 minus 2×4 leaves 99dp, again the cover
        // height.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = if (isTopThree) 12.dp else 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunCardRankingBadge(rankingLabel = item.rankLabel)

            SeeAllRankingCover(
                imageUrl = item.imageUrl,
                badgeText = item.completedBadgeLabel,
                badgeImageRes = item.exclusiveBadgeDrawableResId,
                countdownMillis = item.promotionEndsAtEpochMillis,
                width = if (isTopThree) 90.dp else 70.dp,
                height = if (isTopThree) 127.dp else 99.dp,
            )

            // weight(1f) gives this column whatever width the badge, cover and any trailing rating
            // leave. fillMaxHeight lets the Spacer below push the price or rating block to the
            // bottom.
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TunTypographyText(
                    item.title,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The writer badge icon appears only for gold writers and has a null
                    // contentDescription, so only the creator text is announced.
                    if (item.isGoldWriter) {
                        Image(
                            modifier = Modifier.size(12.dp),
                            painter = painterResource(id = R.drawable.ic_writer_badge),
                            contentDescription = null,
                        )
                    }
                    TunTypographyText(
                        item.creatorLabel,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(R.color.color_text_brand_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The weighted Spacer takes up all free height, so whatever follows sits at the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                if (isTopThree) {
                    // This 1dp horizontal rule separates the title and creator from the rating and
                    // price strip.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(colorResource(R.color.color_border_neutral_subtle)),
                    )

                    // Rating and price each take weight(1f), so they split the 40dp strip evenly
                    // on either side of the 1dp vertical divider.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(40.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SeeAllRankingEbookRating(
                            item = item,
                            modifier =
                                Modifier.weight(1f),
                        )
                        Box(
                            modifier =
                                Modifier
                                    .width(1.dp)
                                    .height(24.dp)
                                    .background(colorResource(R.color.color_border_neutral_subtle)),
                        )
                        SeeAllRankingEbookPrice(
                            item = item,
                            modifier =
                                Modifier
                                    .weight(1f),
                        )
                    }
                } else {
                    // In the compact layout, price sits directly under the creator line, with no
                    // divider or rating beside it.
                    SeeAllRankingEbookPrice(item = item)
                }
            }

            // Rating is the last child of the outer row, so it sits to the right of the weighted
            // text column.
            if (!isTopThree) {
                SeeAllRankingEbookRating(item = item)
            }
        }
    }
}
