/*
 * Draws a book list card: a cover on the left, and on the right a text column with title, writer,
 * optional category, stats, synopsis and latest-update line, with an optional free badge laid over
 * the top end corner. The chosen size is turned once into a metrics bundle by metrics(), and the
 * card reads all its spacings, text tokens and stat size from it; the coverWidth and coverSpacing
 * parameters, when given, replace just those two values. Small also changes the layout: a compact
 * cover, a text column fixed to the cover width in height, and no synopsis. Three previews render
 * one card per size.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.stat.TunStatItem
import com.melnevex.tunwalai.android.compose.stat.TunStatItemSize
import com.melnevex.tunwalai.android.compose.stat.TunStatItemType
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Each value maps to one fixed metrics bundle in metrics(); Small additionally switches the card
 * to its compact layout branches.
 */
enum class TunCardBookListSize {
    Large,
    Medium,
    Small,
}

@Composable
fun TunCardBookList(
    uiModel: TunCardBookListUiModel,
    modifier: Modifier = Modifier,
    size: TunCardBookListSize = TunCardBookListSize.Medium,
    showStats: Boolean = true,
    coverWidth: Dp? = null,
    coverSpacing: Dp? = null,
) {
    // Overrides fall back to the size's metrics only when null, e.g. Medium with coverWidth = null
    // gives 144.dp, while coverWidth = 100.dp gives 100.dp and spacing stays 16.dp.
    val m = size.metrics()
    val resolvedCoverWidth = coverWidth ?: m.coverWidth
    val resolvedCoverSpacing = coverSpacing ?: m.coverSpacing

    // The Box lets the free badge be aligned to TopEnd over the whole row; because it is emitted
    // after the Row, it draws on top of the title area.
    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(resolvedCoverSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // The compact cover takes the width as a parameter, while the regular cover gets it
            // through its modifier.
            when (size) {
                TunCardBookListSize.Small -> TunCardBookCompactCover(
                    uiModel = uiModel.cover,
                    width = resolvedCoverWidth,
                )

                else -> TunCardBookCover(
                    uiModel = uiModel.cover,
                    modifier = Modifier.width(resolvedCoverWidth),
                )
            }

            // weight(1f) gives the column whatever width is left after the cover and spacing. On
            // Small the column height is set to the cover width (70.dp by default), and
            // SpaceBetween pins the header group to the top and pushes the latest-update line to
            // the bottom; other sizes wrap their content and separate children by contentSpacing.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (size == TunCardBookListSize.Small) Modifier.height(resolvedCoverWidth)
                        else Modifier,
                    ),
                verticalArrangement = if (size == TunCardBookListSize.Small) Arrangement.SpaceBetween else Arrangement.spacedBy(m.contentSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(m.headerSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // When isCoin is exactly false, the 28.dp end padding keeps the title clear of
                    // the 20.dp free badge drawn at TopEnd, leaving an 8.dp gap before the
                    // ellipsis. Any other value gives no padding and no badge.
                    TunTypographyText(
                        text = uiModel.title,
                        token = m.titleToken,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                end = if (uiModel.isCoin == false) 28.dp else 0.dp,
                            ),
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(m.writerSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The gold writer icon sits before the label and is sized by
                        // writerBadgeSize, 16.dp on Large and 12.dp otherwise.
                        if (uiModel.isGoldWriter) {
                            Image(
                                painter = painterResource(R.drawable.ot_gold_writer_icon),
                                contentDescription = null,
                                modifier = Modifier.size(m.writerBadgeSize),
                            )
                        }

                        // weight(1f) makes the label fill the rest of the row and ellipsize, so a
                        // long writer name never pushes the icon out.
                        TunTypographyText(
                            text = uiModel.writerLabel,
                            token = m.writerToken,
                            color = colorResource(R.color.color_text_brand_default),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    // Null or blank categories are skipped entirely, so no empty line takes up
                    // header spacing. This line always uses the BodyXSmall token and an explicit
                    // 10sp/15sp style, whatever the card size.
                    uiModel.categoryLabel?.takeIf { it.isNotBlank() }?.let { categoryLabel ->
                        TunTypographyText(
                            text = categoryLabel,
                            token = TunTypographyTextToken.BodyXSmall,
                            color = colorResource(id = R.color.color_text_neutral_secondary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(fontSize = 10.sp, lineHeight = 15.sp),
                        )
                    }

                    // The row appears only when stats are enabled and at least one label has
                    // visible text. Inside the row, each item is checked only for null, not for
                    // blank.
                    if (showStats && (!uiModel.viewsLabel.isNullOrBlank() || !uiModel.chaptersLabel.isNullOrBlank())) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            uiModel.viewsLabel?.let {
                                TunStatItem(
                                    text = it,
                                    type = TunStatItemType.Views,
                                    size = m.statSize,
                                )
                            }
                            uiModel.chaptersLabel?.let {
                                TunStatItem(
                                    text = it,
                                    type = TunStatItemType.Chapters,
                                    size = m.statSize,
                                )
                            }
                        }
                    }
                }

                // Small never shows a synopsis even when one is provided. On other sizes, a
                // non-blank synopsis is capped at two lines.
                if (size != TunCardBookListSize.Small) {
                    uiModel.synopsis?.takeIf { it.isNotBlank() }?.let { synopsis ->
                        TunTypographyText(
                            text = synopsis,
                            token = m.synopsisToken,
                            color = colorResource(id = R.color.color_text_neutral_secondary),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }

                // The update line is end-aligned and skipped when null or blank. On Small,
                // SpaceBetween places it at the bottom of the fixed-height column.
                uiModel.latestUpdateLabel?.takeIf { it.isNotBlank() }?.let { latestUpdateLabel ->
                    TunTypographyText(
                        text = latestUpdateLabel,
                        token = TunTypographyTextToken.BodyXSmall,
                        color = colorResource(id = R.color.color_text_neutral_tertiary),
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }

        // The badge is shown under the same isCoin == false test that adds the title padding, so
        // the two stay in step. If the badge size changes, the 28.dp padding needs to change with
        // it.
        if (uiModel.isCoin == false) {
            TunImageBadge(
                painter = painterResource(R.drawable.ic_badge_free),
                contentDescription = "ฟรี",
                size = 20.dp,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * Maps each size to fixed dimensions and typography tokens. Cover width steps from 200.dp (Large)
 * to 144.dp (Medium) to 70.dp (Small), and only Small uses the small stat size.
 */
internal fun TunCardBookListSize.metrics(): TunCardBookListMetrics {
    return when (this) {
        TunCardBookListSize.Large -> TunCardBookListMetrics(
            coverWidth = 200.dp,
            coverSpacing = 16.dp,
            contentSpacing = 12.dp,
            writerSpacing = 4.dp,
            writerBadgeSize = 16.dp,
            headerSpacing = 4.dp,
            titleToken = TunTypographyTextToken.BodyExtraLarge,
            writerToken = TunTypographyTextToken.BodyBase,
            synopsisToken = TunTypographyTextToken.BodyBase,
            statSize = TunStatItemSize.Medium,
        )

        TunCardBookListSize.Medium -> TunCardBookListMetrics(
            coverWidth = 144.dp,
            coverSpacing = 16.dp,
            contentSpacing = 12.dp,
            writerSpacing = 4.dp,
            writerBadgeSize = 12.dp,
            headerSpacing = 2.dp,
            titleToken = TunTypographyTextToken.BodyBase,
            writerToken = TunTypographyTextToken.BodySmall,
            synopsisToken = TunTypographyTextToken.BodySmall,
            statSize = TunStatItemSize.Medium,
        )

        // contentSpacing is 0.dp here because the Small branch uses SpaceBetween and never reads
        // it.
        TunCardBookListSize.Small -> TunCardBookListMetrics(
            coverWidth = 70.dp,
            coverSpacing = 12.dp,
            contentSpacing = 0.dp,
            writerSpacing = 2.dp,
            writerBadgeSize = 12.dp,
            headerSpacing = 2.dp,
            titleToken = TunTypographyTextToken.BodyBase,
            writerToken = TunTypographyTextToken.BodySmall,
            synopsisToken = TunTypographyTextToken.BodySmall,
            statSize = TunStatItemSize.Small,
        )
    }
}

/**
 * The previews give each size a fixed width, 650.dp, 564.dp and 320.dp, so the weighted text
 * column has a definite space to fill.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBookListLargePreview() {
    TunCardBookList(
        uiModel = TunCardBookListUiModel(
            cover = TunCardCoverUiModel(coverDrawableResId = R.drawable.echo_list_card_mock),
            title = "Large book list title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
            synopsis = "Sample synopsis for the large book card variant in the design system.",
        ),
        modifier = Modifier.width(650.dp),
        size = TunCardBookListSize.Large,
    )
}

@Preview(showBackground = true)
@Composable
private fun TunCardBookListMediumPreview() {
    TunCardBookList(
        uiModel = TunCardBookListUiModel(
            cover = TunCardCoverUiModel(coverDrawableResId = R.drawable.echo_list_card_mock),
            title = "Medium book list title",
            writerLabel = "Writer name",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
            synopsis = "Sample synopsis for the medium book list card.",
        ),
        modifier = Modifier.width(564.dp),
        size = TunCardBookListSize.Medium,
    )
}

/**
 * Only this preview sets a categoryLabel and isCoin = false, so it is the one that shows the
 * category line, the free badge and the title's end padding.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBookListSmallPreview() {
    TunCardBookList(
        uiModel = TunCardBookListUiModel(
            cover = TunCardCoverUiModel(coverDrawableResId = R.drawable.echo_list_card_mock),
            title = "Small book list title",
            writerLabel = "Writer name",
            categoryLabel = "Fantasy • Romantic Comedy • Young Adult",
            isGoldWriter = true,
            viewsLabel = "1.2M",
            chaptersLabel = "150",
            isCoin = false,
        ),
        modifier = Modifier.width(320.dp),
        size = TunCardBookListSize.Small,
    )
}
