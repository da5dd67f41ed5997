/*
 * Lays out an ebook list card as a row: a cover on the left and a text column on the right whose
 * height is tied to the cover width, so the card height follows the cover. The chosen size is
 * turned once into a metrics bundle by metrics(), and that bundle drives spacing, typography
 * tokens, stat and price sizes, and whether stats and synopsis appear. Callers can override cover
 * width and spacing; every other value comes from the metrics. Inside the column, title, writer,
 * category and stats are stacked at the top, and the price is pushed to the bottom edge.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookListUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPrice
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceSize
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.compose.stat.TunStatItem
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.stat.TunStatItemType
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Lines the card up with the cover: with the default Large or Medium cover width of 144.dp the
 * text column is about 204 dp tall, and with Small's 70.dp it is about 99 dp.
 */
@Composable
fun TunCardEbookList(
    uiModel: TunCardEbookListUiModel,
    modifier: Modifier = Modifier,
    size: TunCardEbookListSize = TunCardEbookListSize.Medium,
    coverWidth: Dp? = null,
    coverSpacing: Dp? = null,
) {
    // The metrics are resolved on every composition, and the override parameters below take
    // precedence over them.
    val metrics = size.metrics()
    // A non-null override wins and null falls back to the size default, so Small with coverWidth =
    // 90.dp uses 90 dp for both the cover and the derived column height.
    val resolvedCoverWidth = coverWidth ?: metrics.coverWidth
    val resolvedCoverSpacing = coverSpacing ?: metrics.coverSpacing
    // Content column matches the cover height (cover aspect ratio 12:17).
    val coverHeight = 1.4166666f * resolvedCoverWidth

    // The resolved spacing only separates the cover from the content column, and Top alignment
    // keeps the cover and the column starting at the same edge.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(resolvedCoverSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Large and Medium draw the full cover with its countdown bar overlaid, sized through a
        // width modifier; Small draws the compact cover and passes the width as imageWidth
        // instead.
        when (size) {
            TunCardEbookListSize.Large, TunCardEbookListSize.Medium -> TunCardEbookCover(
                model = uiModel.cover,
                modifier = Modifier.width(resolvedCoverWidth),
                placement = TunCardEbookCoverCountdownBarPlacement.Overlay,
            )

            TunCardEbookListSize.Small -> TunCardEbookCompactCover(
                uiModel = uiModel.cover,
                imageWidth = resolvedCoverWidth,
            )
        }

        // Because this column is given exactly the cover height and uses SpaceBetween, the price
        // is pinned to the cover's bottom edge while the text block stays at the top. The weight
        // of 1f gives the column all of the row width left after the cover and spacing.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(coverHeight),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The outer spacing (contentSpacing) separates the header group from the synopsis, and
            // the inner spacing (headerSpacing) separates title, writer row, category and stats.
            Column(
                verticalArrangement = Arrangement.spacedBy(metrics.contentSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(metrics.headerSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is kept to a single line and truncated with an ellipsis.
                    TunTypographyText(
                        text = uiModel.title,
                        token = metrics.titleToken,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The writer row uses writerSpacing between the badge and the label; Small
                    // sets this to 0.dp, so the badge sits flush against the name.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(metrics.writerSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The badge is drawn only for gold writers, at the metrics badge size, and
                        // has no content description. The label's weight of 1f lets it take the
                        // remaining width and ellipsize after the badge.
                        if (uiModel.isGoldWriter) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_gold_writer_badge),
                                contentDescription = null,
                                modifier = Modifier.size(metrics.writerBadgeSize),
                            )
                        }
                        TunTypographyText(
                            text = uiModel.writerLabel,
                            token = metrics.writerToken,
                            modifier = Modifier.weight(1f),
                            color = colorResource(id = R.color.color_text_brand_default),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // The category line appears only when the label is non-null and not blank, on
                    // every size. It uses the fixed BodyXSmall token plus an explicit 10sp/15sp
                    // style rather than a metrics token.
                    uiModel.categoryLabel
                        ?.takeIf { it.isNotBlank() }
                        ?.let { category ->
                            TunTypographyText(
                                text = category,
                                token = TunTypographyTextToken.BodyXSmall,
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(id = R.color.color_text_neutral_secondary),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = TextStyle(
                                    fontSize = 10.sp,
                                    lineHeight = 15.sp,
                                ),
                            )
                        }

                    // The labels are copied into locals so they can be null-checked and smart-cast
                    // in the branches below.
                    val viewsLabel = uiModel.viewsLabel
                    val chaptersLabel = uiModel.chaptersLabel
                    // This is true when at least one label has visible text. For example, views
                    // "1.2M" with chapters null shows the row with only the views item.
                    val hasStats = !viewsLabel.isNullOrBlank() || !chaptersLabel.isNullOrBlank()
                    // The row also needs metrics.showStats, which is false only for Small, so the
                    // Small card never shows stats even when the labels are set.
                    if (metrics.showStats && hasStats) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each item checks only for null, not for blank. So views "" with
                            // chapters "150" still passes hasStats and draws an empty-text views
                            // item next to the chapters item.
                            viewsLabel?.let {
                                TunStatItem(
                                    text = it,
                                    type = TunStatItemType.Views,
                                    size = metrics.statSize,
                                )
                            }
                            chaptersLabel?.let {
                                TunStatItem(
                                    text = it,
                                    type = TunStatItemType.Chapters,
                                    size = metrics.statSize,
                                )
                            }
                        }
                    }
                }

                // The synopsis is shown only for sizes with showSynopsis (Large and Medium) and
                // only when its text is non-blank. It is capped at three lines with an ellipsis.
                if (metrics.showSynopsis) {
                    uiModel.synopsis
                        ?.takeIf { it.isNotBlank() }
                        ?.let { synopsis ->
                            TunTypographyText(
                                text = synopsis,
                                token = metrics.synopsisToken,
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(id = R.color.color_text_neutral_secondary),
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                }
            }

            // The price is the last child of the SpaceBetween column, so it lands at the bottom.
            // When the price is null, nothing is drawn there and the text block keeps its top
            // position.
            uiModel.price?.let { price ->
                TunEbookPrice(
                    uiModel = price,
                    size = metrics.priceSize,
                )
            }
        }
    }
}

/**
 * The Large preview fills every optional field except the category, at 650 dp width, so stats,
 * synopsis and the discounted price all appear.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardEbookListLargePreview() {
    TunCardEbookList(
        uiModel = TunCardEbookListUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.placeholder_cover,
            ),
            title = "Large ebook list title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
            synopsis = "Sample synopsis for the large ebook list card.",
            price = TunEbookPriceUiModel(
                currentPriceLabel = "129 THB",
                originalPriceLabel = "199 THB",
                isDiscounted = true,
            ),
        ),
        size = TunCardEbookListSize.Large,
        modifier = Modifier.width(650.dp),
    )
}

/**
 * The Medium preview uses the same data shape as the Large one at 564 dp width, showing the
 * smaller tokens, the 12 dp badge and the tighter content spacing.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardEbookListMediumPreview() {
    TunCardEbookList(
        uiModel = TunCardEbookListUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.placeholder_cover,
            ),
            title = "Medium ebook list title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
            synopsis = "Sample synopsis for the medium ebook list card.",
            price = TunEbookPriceUiModel(
                currentPriceLabel = "129 THB",
                originalPriceLabel = "199 THB",
                isDiscounted = true,
            ),
        ),
        size = TunCardEbookListSize.Medium,
        modifier = Modifier.width(564.dp),
    )
}

/**
 * The Small preview sets a category but no stats or synopsis, because Small hides both regardless
 * of the data.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardEbookListSmallPreview() {
    TunCardEbookList(
        uiModel = TunCardEbookListUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.placeholder_cover,
            ),
            title = "Small ebook list title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            categoryLabel = "Fantasy • Romantic Comedy • Young Adult",
            price = TunEbookPriceUiModel(
                currentPriceLabel = "129 THB",
                originalPriceLabel = "199 THB",
                isDiscounted = true,
            ),
        ),
        size = TunCardEbookListSize.Small,
        modifier = Modifier.width(320.dp),
    )
}

/**
 * Because this is an expression when with no else branch, adding a size value will not compile
 * until a matching metrics branch is added here.
 */
internal fun TunCardEbookListSize.metrics(): TunCardEbookListMetrics = when (this) {
    // Large and Medium share the same cover width and spacing. Large differs by its larger title,
    // writer and synopsis tokens, 4 dp content spacing, 16 dp badge, and Medium stat and price
    // sizes.
    TunCardEbookListSize.Large -> TunCardEbookListMetrics(
        coverWidth = 144.dp,
        coverSpacing = 16.dp,
        writerSpacing = 12.dp,
        headerSpacing = 4.dp,
        contentSpacing = 4.dp,
        writerBadgeSize = 16.dp,
        titleToken = TunTypographyTextToken.BodyExtraLarge,
        writerToken = TunTypographyTextToken.BodyBase,
        synopsisToken = TunTypographyTextToken.BodyBase,
        statSize = TunStatItemSize.Medium,
        priceSize = TunEbookPriceSize.Medium,
        showStats = true,
        showSynopsis = true,
    )

    // Medium keeps Large's geometry but steps typography, stat size and price size down one level
    // and tightens the content spacing to 2 dp.
    TunCardEbookListSize.Medium -> TunCardEbookListMetrics(
        coverWidth = 144.dp,
        coverSpacing = 16.dp,
        writerSpacing = 12.dp,
        headerSpacing = 4.dp,
        contentSpacing = 2.dp,
        writerBadgeSize = 12.dp,
        titleToken = TunTypographyTextToken.BodyLarge,
        writerToken = TunTypographyTextToken.BodySmall,
        synopsisToken = TunTypographyTextToken.BodySmall,
        statSize = TunStatItemSize.Small,
        priceSize = TunEbookPriceSize.Small,
        showStats = true,
        showSynopsis = true,
    )

    // Small uses a 70 dp cover with 12 dp spacing, puts no gap between badge and writer, and turns
    // off both stats and synopsis. Its synopsis token is only read when showSynopsis is true, so
    // it currently has no effect.
    TunCardEbookListSize.Small -> TunCardEbookListMetrics(
        coverWidth = 70.dp,
        coverSpacing = 12.dp,
        writerSpacing = 0.dp,
        headerSpacing = 2.dp,
        contentSpacing = 2.dp,
        writerBadgeSize = 12.dp,
        titleToken = TunTypographyTextToken.BodyBase,
        writerToken = TunTypographyTextToken.BodySmall,
        synopsisToken = TunTypographyTextToken.BodySmall,
        statSize = TunStatItemSize.Small,
        priceSize = TunEbookPriceSize.Small,
        showStats = false,
        showSynopsis = false,
    )
}
