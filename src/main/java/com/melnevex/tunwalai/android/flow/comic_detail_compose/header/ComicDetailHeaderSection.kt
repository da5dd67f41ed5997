/*
 * Draws the dark header of the comic detail screen: a square cover image, a fade into the page
 * background, and a translucent panel with title, credits, categories, rating and synopsis. The
 * panel's position is worked out from the measured width, so it overlaps the bottom of the cover
 * by a small fixed amount. The header reads only from `ComicDetailHeaderUiModel` and holds no
 * state of its own. Every tap is passed up through the callback parameters.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.card.TunCardAiCoverOverlay
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailRatingBar
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCategoryPillRow
import com.melnevex.tunwalai.android.flow.common.ui.component.DetailCreatorCreditRow

/**
 * The panel's top sits this far above the cover's bottom edge, so the panel slightly overlaps the
 * image.
 */
private val HEADER_PANEL_COVER_OVERLAP = 4.dp
/**
 * The background fade starts this far above the cover's bottom edge, well before the panel begins.
 */
private val HEADER_BACKGROUND_GRADIENT_OVERLAP = 99.dp
private val HEADER_HORIZONTAL_PADDING = 16.dp
private val HEADER_TOP_GRADIENT_HEIGHT = 112.dp
/**
 * Passed as the AI badge overlay's bottom padding, which lifts the badge clear of the faded lower
 * part of the cover.
 */
private val HEADER_AI_BADGE_BOTTOM_PADDING = 58.dp
/**
 * The bottom-start corner is left square; the other three are rounded.
 */
private val ComicDetailEndedBadgeShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 4.dp)
/**
 * Passed as `style` next to the title's typography token so the title gets this size and line
 * height.
 */
private val ComicDetailTitleStyleOverride = TextStyle(fontSize = 28.sp, lineHeight = 28.sp)
private val ComicDetailRatingStyleOverride = TextStyle(fontSize = 24.sp, lineHeight = 24.sp)

/**
 * Lays out all sections in one `BoxWithConstraints`. Children added later draw over earlier ones:
 * cover, then fade, then panel column. The column starts near the cover's bottom and runs below
 * it, so it usually sets the header's total height.
 */
@Composable
fun ComicDetailHeaderSection(
    uiModel: ComicDetailHeaderUiModel,
    onWriterClick: () -> Unit,
    onCategoryClick: (categoryId: Int, categoryName: String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onSupportMessageClick: (message: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This background covers the whole header, including the area below the cover, so the fade's
    // opaque end meets the same color.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF121212)),
    ) {
        // The cover is square; the panel and the fade start just above its bottom edge.
        val coverHeight = maxWidth
        // For a 360.dp width, the panel starts at 356.dp and the fade at 261.dp. The coercion
        // keeps both at zero or more on very narrow widths; for example, an 80.dp width gives a
        // fade padding of 0.dp instead of -19.dp.
        val titleTopPadding = (coverHeight - HEADER_PANEL_COVER_OVERLAP).coerceAtLeast(0.dp)
        val gradientTopPadding = (coverHeight - HEADER_BACKGROUND_GRADIENT_OVERLAP).coerceAtLeast(0.dp)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(coverHeight),
        ) {
            // Both the placeholder and the error painter are the default cover, so the slot is
            // filled while loading and after a failed load.
            AsyncImage(
                model = uiModel.coverImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_default_cover),
                error = painterResource(id = R.drawable.ic_default_cover),
                contentScale = ContentScale.Crop,
            )
            // A short scrim at the top of the cover fades from a translucent dark tint to
            // transparent. It sits above the image only.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .height(HEADER_TOP_GRADIENT_HEIGHT)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xCC121212),
                                Color.Transparent,
                            ),
                        ),
                    ),
            )
            // The AI badge overlay is placed after the image and scrim so it renders above them.
            // Whether it shows is controlled only by `isImageAiGenerated`.
            TunCardAiCoverOverlay(
                isImageAiGenerated = uiModel.isAiGeneratedCover,
                bottomPadding = HEADER_AI_BADGE_BOTTOM_PADDING,
                iconWidth = 32.dp,
                iconHeight = 35.dp,
                iconRes = R.drawable.ic_ai_cover_badge,
                labelFontSizeSp = 16,
            )
            // This overlay is drawn last in the cover box, so when shown it covers the image, the
            // scrim and the AI badge.
            if (uiModel.isClosingPurchase) {
                ComicDetailClosingPurchaseOverlay()
            }
        }

        // `matchParentSize` sizes this box to the header after the other children are measured, so
        // it never changes the header's height. The gradient runs from transparent at the top of
        // the padded area to opaque by 23% of its height, blending the cover's bottom into the
        // background.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(top = gradientTopPadding)
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.23f to Color(0xFF121212),
                        1f to Color(0xFF121212),
                    ),
                ),
        )

        // The top padding places the panel just above the cover's bottom edge. Extra bottom
        // padding below the panel or banner ends the header.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = titleTopPadding)
                .padding(
                    start = HEADER_HORIZONTAL_PADDING,
                    end = HEADER_HORIZONTAL_PADDING,
                    bottom = 10.dp,
                ),
        ) {
            // The modifier order is clip, background, border, padding. The fill and the border
            // follow the same 16.dp rounded outline, and the padding only insets the content
            // inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White.copy(alpha = 0.05f))
                    .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // An inner group with 4.dp spacing holds the title row, the optional support
                    // message and the optional creator credit. The outer columns use 8.dp spacing.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A weight with `fill = false` lets the title shrink to its own width
                            // but never push the ended badge off the row. A long title wraps to at
                            // most three lines and then ends with an ellipsis.
                            TunTypographyText(
                                text = uiModel.title,
                                modifier = Modifier.weight(1f, fill = false),
                                token = TunTypographyTextToken.TitlePageLarge,
                                color = colorResourceWithMode(
                                    com.melnevex.shared.models.R.color.color_text_static_white,
                                    true,
                                ),
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                                style = ComicDetailTitleStyleOverride,
                            )
                            if (uiModel.isEnded) {
                                ComicDetailEndedBadge(text = stringResource(R.string.comic_header_status_ended))
                            }
                        }
                        // The popup is shown only when a support message exists. Its click passes
                        // that same message back to the caller.
                        uiModel.supportMessage?.let { supportMessage ->
                            ComicDetailSupportMessagePopup(
                                onClick = { onSupportMessageClick(supportMessage) },
                            )
                        }
                        // The credit row is left out when there is no creator credit model, and
                        // the 4.dp gap goes with it.
                        uiModel.creatorCreditUiModel?.let { creatorCredit ->
                            DetailCreatorCreditRow(
                                uiModel = creatorCredit,
                                onWriterClick = onWriterClick,
                            )
                        }
                    }
                }

                // The category pills get the click callback as it is, so each pill reports its own
                // id and name.
                DetailCategoryPillRow(
                    items = uiModel.categoryPills,
                    onCategoryClick = onCategoryClick,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TunTypographyText(
                            text = uiModel.ratingText,
                            token = TunTypographyTextToken.ActionLarge,
                            color = colorResourceWithMode(
                                com.melnevex.shared.models.R.color.color_text_danger_default,
                                true,
                            ),
                            style = ComicDetailRatingStyleOverride,
                        )
                        // The star bar reads the same text that is shown as the number. "4.5"
                        // gives 4.5f, and text that doesn't parse as a number, such as a dash,
                        // gives 0f stars.
                        ComicDetailRatingBar(
                            rating = uiModel.ratingText.toFloatOrNull() ?: 0f,
                            starWidth = 20.dp,
                            starHeight = 18.dp,
                            spacing = 2.dp,
                            useDisplayedRating = true,
                            isDarkMode = true,
                        )
                    }
                    TunTypographyText(
                        text = uiModel.reviewCountText,
                        token = TunTypographyTextToken.BodySmall,
                        color = colorResourceWithMode(
                            com.melnevex.shared.models.R.color.color_text_neutral_tertiary,
                            true,
                        ),
                    )
                    // The weighted spacer takes all leftover width, which pushes the write-review
                    // action to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // The click area covers both the icon and the label, and the whole action is
                    // left out when reviewing is not allowed.
                    if (uiModel.canWriteReview) {
                        Row(
                            modifier = Modifier.clickable(onClick = onWriteReviewClick),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Icon(
                                contentDescription = null,
                                painter = painterResource(id = R.drawable.icon_write_review),
                                tint = Color(4294942602),
                                modifier = Modifier.size(20.dp)
                            )
                            TunTypographyText(
                                text = uiModel.writeReviewText,
                                token = TunTypographyTextToken.ActionLarge,
                                color = Color(4294942602),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        }
                    }
                }

                // A blank synopsis, for example one made only of spaces, is skipped entirely, so
                // no empty gap appears at the end of the panel.
                if (uiModel.synopsis.isNotBlank()) {
                    TunTypographyText(
                        text = uiModel.synopsis,
                        token = TunTypographyTextToken.BodyBase,
                        color = colorResourceWithMode(
                            com.melnevex.shared.models.R.color.color_text_static_white,
                            true,
                        ),
                    )
                }
            }

            // The exclusive banner sits outside the bordered panel, 12.dp below it, and appears
            // only when its model is present.
            uiModel.exclusiveBannerUiModel?.let { exclusiveBanner ->
                ComicDetailExclusiveBanner(
                    model = exclusiveBanner,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                )
            }
        }
    }
}

/**
 * Draws a small label with a filled background and the custom corner shape. It is used after the
 * title when the comic is marked ended.
 */
@Composable
private fun ComicDetailEndedBadge(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background so the fill takes the badge shape. The padding comes
    // last, so it adds space inside the fill.
    Box(
        modifier = modifier
            .clip(ComicDetailEndedBadgeShape)
            .background(Color(0xFFFF9F8A))
            .padding(horizontal = 4.dp, vertical = 2.dp),
    ) {
        TunTypographyText(
            text = text,
            token = TunTypographyTextToken.ActionMediumStrong,
            color = Color(0xFF070708),
        )
    }
}

/**
 * Renders the header with sample data from `ComicDetailPreviewData` and no-op callbacks, wrapped
 * in `ComicDetailPreviewFrame`.
 */
@Composable
private fun ComicDetailHeaderSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailHeaderSection(
            uiModel = ComicDetailPreviewData.headerUiModel(),
            onWriterClick = {},
            onCategoryClick = { _, _ -> },
            onWriteReviewClick = {},
            onSupportMessageClick = {},
        )
    }
}
