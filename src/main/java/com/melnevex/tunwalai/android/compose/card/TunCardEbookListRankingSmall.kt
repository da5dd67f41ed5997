/*
 * Renders a compact ranked ebook entry as a bordered, elevated card whose content is a single
 * horizontal row: a ranking badge, then a cover beside the title, writer and optional price, then
 * a fixed-size column with a reaction count and chapter labels. Every visible string arrives
 * preformatted in the ui model, so the composable only arranges it and picks typography tokens and
 * colours. The ranking label feeds both the badge and a highlight brush that ends in the raised
 * background colour; when no brush comes back, the row paints that colour flat instead. A preview
 * composable renders the card with a sample model at a fixed width.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListRankingSmallUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPrice
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceSize
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * One shape is shared by the card outline, the clip and the row background, so all three keep the
 * same 8dp corners.
 */
private val TunCardEbookListRankingSmallShape = RoundedCornerShape(8.dp)

/**
 * When onClick is null the clickable modifier is disabled, so taps on the card are ignored.
 */
@Composable
fun TunCardEbookListRankingSmall(
    uiModel: TunCardEbookListRankingSmallUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The raised background colour is read once and used twice: as the end colour of the highlight
    // brush and as the solid fallback fill for the row.
    val baseBackgroundColor = colorResource(R.color.color_base_bg_raised)
    // The helper's result is nullable, and the row background below replaces a null with a solid
    // brush of the base colour.
    val rankingHighlightBrush = rememberTunCardRankingHighlightBrush(
        rankingLabel = uiModel.rankingLabel,
        endColor = baseBackgroundColor,
    )

    // The container colour is transparent so the Card surface does not cover the brush; all
    // visible fill comes from the inner row background.
    Card(
        modifier = modifier
            .clickable(enabled = onClick != null) {
                onClick?.invoke()
            }
            .clip(TunCardEbookListRankingSmallShape),
        shape = TunCardEbookListRankingSmallShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
        border = BorderStroke(1.dp, colorResource(R.color.color_base_border_raised)),
    ) {
        // Badge, the weighted middle row and the fixed 64dp stats column sit side by side with 8dp
        // gaps; the weight gives the middle row whatever width the badge and stats column leave.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    // Without a ranking highlight, fall back to the plain raised background
                    brush = rankingHighlightBrush ?: SolidColor(baseBackgroundColor),
                    shape = TunCardEbookListRankingSmallShape,
                    alpha = 1f,
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunCardRankingBadge(rankingLabel = uiModel.rankingLabel)

            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                TunCardEbookCompactCover(
                    uiModel = uiModel.cover,
                )

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Setting minLines equal to maxLines makes every card reserve two title lines,
                    // so a one-line title yields the same card height as a long one.
                    TunTypographyText(
                        text = uiModel.title,
                        token = TunTypographyTextToken.BodyBase,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        minLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The gold writer icon is drawn only when the flag is set; the writer
                        // label after it is weighted so it takes the remaining width and
                        // ellipsizes on one line instead of pushing the icon aside.
                        if (uiModel.isGoldWriter) {
                            Image(
                                painter = painterResource(id = R.drawable.shared_ic_gold_writer),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                        }
                        TunTypographyText(
                            text = uiModel.writerLabel,
                            token = TunTypographyTextToken.BodySmall,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.color_text_brand_default),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // A fixed 13dp gap separates the writer line from the price, and it is still
                    // laid out when there is no price.
                    Spacer(modifier = Modifier.height(13.dp))

                    // Price is optional; with a null price nothing is drawn after the spacer.
                    uiModel.price?.let { priceModel ->
                        TunEbookPrice(
                            uiModel = priceModel,
                            modifier = Modifier.fillMaxWidth(),
                            size = TunEbookPriceSize.Small,
                        )
                    }
                }
            }

            // The stats column has a fixed 64 by 55 dp size with its content centered both ways,
            // so long reaction or chapter labels are cut with an ellipsis rather than widening the
            // column.
            Column(
                modifier = Modifier
                    .width(64.dp)
                    .height(55.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The heart has no content description, so only the count text beside it is
                    // exposed to accessibility services.
                    Icon(
                        painter = painterResource(id = R.drawable.shared_ic_heart),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(R.color.color_icon_danger_default),
                    )
                    TunTypographyText(
                        text = uiModel.reactionCountLabel,
                        token = TunTypographyTextToken.BodyBaseStrong,
                        color = colorResource(R.color.color_text_danger_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chapter count and its caption are separate texts side by side with a 2dp
                    // gap, both in the tertiary neutral colour, so each can ellipsize on its own.
                    TunTypographyText(
                        text = uiModel.chaptersLabel,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    TunTypographyText(
                        text = uiModel.chaptersCaptionLabel,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * The sample uses ranking "1", a gold writer and a discounted price, so both optional branches
 * (icon and price) are drawn, at a 570dp width.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardEbookListRankingSmallPreview() {
    TunCardEbookListRankingSmall(
        uiModel = TunCardEbookListRankingSmallUiModel(
            rankingLabel = "1",
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.shared_ic_default_book,
            ),
            title = "Ranking small ebook card title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            price = TunEbookPriceUiModel(
                currentPriceLabel = "79 บาท",
                originalPriceLabel = "99 บาท",
                isDiscounted = true,
            ),
            reactionCountLabel = "4.8K",
            chaptersLabel = "120",
        ),
        modifier = Modifier.width(570.dp),
    )
}
