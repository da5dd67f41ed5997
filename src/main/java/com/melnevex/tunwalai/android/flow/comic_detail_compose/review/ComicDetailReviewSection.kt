/*
 * Draws the review block of the comic detail screen from a ComicDetailReviewUiModel and two click
 * callbacks, and holds no state of its own. ComicDetailReviewSection picks one of two layouts from
 * the review count. With zero reviews it shows an empty-state card, with an optional write-review
 * button. Otherwise it shows a header with a see-all link, an average-rating column, a per-star
 * breakdown and an optional list of tag rows. The closing divider is drawn in both cases, and two
 * previews render the filled and empty states.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.review

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailRatingBar
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSectionDivider
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * Only public entry point; every click is forwarded to the caller's lambdas, so navigation or
 * review actions happen outside this composable. The caller's modifier applies to the outer column
 * only, and inner rows use fresh modifiers.
 */
@Composable
fun ComicDetailReviewSection(
    uiModel: ComicDetailReviewUiModel,
    onSeeAllClick: () -> Unit,
    onWriteReviewClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        // The branch depends on reviewCount alone, not on ratings or tags, so a model with a count
        // of 0 shows the empty card even if rating data is present. Any other count, including a
        // negative one, takes the summary branch.
        if (uiModel.reviewCount == 0) {
            ComicDetailEmptyReview(
                canWriteReview = uiModel.canWriteReview,
                writeReviewText = uiModel.writeReviewText,
                onWriteReviewClick = onWriteReviewClick
            )
        } else {
            ComicDetailReviewHeader(
                reviewCountText = uiModel.reviewCountText,
                onSeeAllClick = onSeeAllClick
            )
            // The row has a fixed 123dp height and fixed-width children totalling 302dp (108 + 12
            // + 1 + 12 + 169), centered horizontally. Changing any of these widths shifts the
            // whole summary block.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .height(123.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.width(108.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TunTypographyText(
                        text = uiModel.ratingText,
                        token = TunTypographyTextToken.TitlePageLarge,
                        color = colorResource(SharedR.color.color_text_danger_default),
                        maxLines = 1
                    )
                    // ratingText is parsed to draw the bar, so "4.25" gives 4.25f, while text that
                    // is not a plain number, such as "4,25", falls back to 0f and the bar shows no
                    // fill even though the text above still shows the value.
                    ComicDetailRatingBar(
                        uiModel.ratingText.toFloatOrNull() ?: 0f,
                        12.dp,
                        12.dp,
                        4.dp,
                        Modifier.padding(top = 8.dp),
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // A 1dp vertical separator, 99dp tall, centered vertically inside the 123dp row,
                // so it stops short of the row's top and bottom edges.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(99.dp)
                        .background(colorResource(SharedR.color.color_border_neutral_subtle))
                )
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .width(169.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Without rating data, show an empty 5-to-1 star breakdown
                    val ratings = uiModel.ratings.ifEmpty {
                        (5 downTo 1).map { rating ->
                            ComicDetailReviewRatingUiModel(
                                rating = rating,
                                progress = 0f,
                                countText = "0"
                            )
                        }
                    }
                    // Rows are drawn top to bottom in list order, so the model decides whether
                    // five stars comes first; the fallback list is always ordered 5 down to 1.
                    ratings.forEach { rating ->
                        ComicDetailRatingRow(
                            rating = rating.rating,
                            progress = rating.progress,
                            countText = rating.countText
                        )
                    }
                }
            }
            // The tag column is only composed when tags exist, so an empty list adds no extra 12dp
            // gap above the divider.
            if (uiModel.tags.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(top = 12.dp)
                ) {
                    uiModel.tags.forEach { tag ->
                        ComicDetailReviewTagRow(tag)
                    }
                }
            }
        }
        // Sits outside the if/else so both the empty and the filled layouts end with the same
        // divider.
        ComicDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
    }
}

/**
 * Empty-state card: the section title without a count, a fixed 120dp tinted box with a message,
 * and a write-review button. The button is composed only when canWriteReview is true, so
 * writeReviewText and the click lambda are unused when it is false.
 */
@Composable
private fun ComicDetailEmptyReview(
    canWriteReview: Boolean,
    writeReviewText: String,
    onWriteReviewClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TunTypographyText(
            text = stringResource(R.string.comic_detail_review_title),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(SharedR.color.color_text_neutral_primary)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    color = colorResource(SharedR.color.color_background_danger_subtle),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TunTypographyText(
                    text = stringResource(R.string.comic_detail_review_empty_message),
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(SharedR.color.color_text_neutral_primary)
                )
                // When this is false the box keeps its 120dp height, and the message alone stays
                // centered in it.
                if (canWriteReview) {
                    // Elevation is zeroed for both resting and pressed states so the button stays
                    // flat when tapped; defaultMinSize keeps it at least 90 by 36dp even for short
                    // labels.
                    Button(
                        onClick = onWriteReviewClick,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .defaultMinSize(minWidth = 90.dp, minHeight = 36.dp),
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 0.dp
                        ),
                        shape = RoundedCornerShape(18.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(SharedR.color.color_text_brand_default)
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        TunTypographyText(
                            text = writeReviewText,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(SharedR.color.color_text_static_white)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header row: the localized title and reviewCountText are joined with a single space, so a count
 * text of "12" shows the title, a space, then 12. The caller must put any unit words into
 * reviewCountText.
 */
@Composable
private fun ComicDetailReviewHeader(
    reviewCountText: String,
    onSeeAllClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TunTypographyText(
            text = "${stringResource(R.string.comic_detail_review_title)} $reviewCountText",
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(SharedR.color.color_text_neutral_primary)
        )
        // The weighted spacer takes all leftover width, pushing the see-all link to the right edge
        // whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        // clickable comes before padding, so the 8dp start padding is part of the tap area along
        // with the label and arrow.
        Row(
            modifier = Modifier
                .clickable(onClick = onSeeAllClick)
                .padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TunTypographyText(
                text = stringResource(R.string.comic_detail_review_see_all),
                token = TunTypographyTextToken.ActionLarge,
                color = colorResource(SharedR.color.color_text_brand_default)
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(SharedR.color.color_icon_brand_default)
            )
        }
    }
}

/**
 * One line of the per-star breakdown: a star bar for the star level, a share bar and a count
 * label, laid out left to right at fixed widths.
 */
@Composable
private fun ComicDetailRatingRow(
    rating: Int,
    progress: Float,
    countText: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Int star level becomes a whole-number value, so rating 3 draws the bar at 3f; the
        // 76dp width keeps all rows aligned.
        ComicDetailRatingBar(
            rating.toFloat(),
            12.dp,
            12.dp,
            4.dp,
            Modifier.width(76.dp)
        )
        // progress is clamped to 0..1 before drawing, so 1.4 shows a full bar and -0.2 shows an
        // empty one instead of passing out-of-range values on.
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier
                .padding(start = 8.dp)
                .width(48.dp)
                .height(4.dp),
            color = colorResource(SharedR.color.color_background_danger_default),
            backgroundColor = colorResource(SharedR.color.color_background_danger_subtle)
        )
        // The 37dp width includes the 8dp start padding, leaving 29dp for the count, right-aligned
        // so digits line up across rows; maxLines 1 keeps longer counts on a single line.
        TunTypographyText(
            text = countText,
            token = TunTypographyTextToken.BodyXSmall,
            color = colorResource(SharedR.color.color_text_neutral_tertiary),
            textAlign = TextAlign.End,
            maxLines = 1,
            modifier = Modifier
                .width(37.dp)
                .padding(start = 8.dp)
        )
    }
}

/**
 * One tag line: a percentage in danger color followed by its description.
 */
@Composable
private fun ComicDetailReviewTagRow(model: ComicDetailReviewTagUiModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TunTypographyText(
            text = model.percentText,
            token = TunTypographyTextToken.BodyBaseStrong,
            color = colorResource(SharedR.color.color_text_danger_default),
            maxLines = 1
        )
        // weight(1f) gives the description all remaining width so it can wrap, while the one-line
        // percentage keeps its natural width; Alignment.Top keeps the percentage level with the
        // description's first line.
        TunTypographyText(
            text = model.descriptionText,
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(SharedR.color.color_text_neutral_primary),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp)
        )
    }
}

/**
 * Preview of the filled state using the shared sample model inside the common preview frame.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailReviewSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailReviewSection(
            uiModel = ComicDetailPreviewData.reviewUiModel(),
            onSeeAllClick = {},
            onWriteReviewClick = {}
        )
    }
}

/**
 * Preview of the empty state: reviewCount 0 routes to the empty card and canWriteReview false
 * hides the button. The other overridden fields are never read on that branch.
 */
@Preview(showBackground = true, name = "Empty Review")
@Composable
private fun ComicDetailEmptyReviewSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailReviewSection(
            uiModel = ComicDetailPreviewData.reviewUiModel().copy(
                reviewCountText = "0 รีวิว",
                ratingText = "0.00",
                ratings = emptyList(),
                tags = emptyList(),
                canWriteReview = false,
                reviewCount = 0
            ),
            onSeeAllClick = {},
            onWriteReviewClick = {}
        )
    }
}
