/*
 * Renders the rating area of a detail screen from one prepared UI model, choosing between an
 * empty-state prompt and a full summary by the model's isEmpty flag. The full summary puts a
 * header with the review count above a fixed-height row. That row pairs the large rating label and
 * its bar with a per-score distribution list, and optional tag rows follow it. Both click
 * callbacks pass straight to child composables, and the function keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailRatingBar
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingDistributionUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingUiModel

/**
 * Every shown value comes from uiModel, and the caller's modifier is applied before the full width
 * and 16dp horizontal padding.
 */
@Composable
internal fun EbookDetailRatingSection(
    uiModel: EbookDetailRatingUiModel,
    onWriteReviewClick: () -> Unit,
    onSeeAllReviewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When isEmpty is true only the empty-state composable is drawn, so the header,
        // distribution and tags are skipped even if the model holds data for them.
        if (uiModel.isEmpty) {
            EbookDetailEmptyReview(
                showWriteButton = uiModel.canWriteReview,
                writeReviewText = uiModel.writeReviewLabel,
                onWriteReviewClick = onWriteReviewClick,
            )
        } else {
            EbookDetailReviewHeader(
                reviewCountText = uiModel.reviewCountLabel,
                onSeeAllClick = onSeeAllReviewClick,
            )
            // Row height is fixed at 123dp with children centered vertically, so taller content
            // does not grow the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .height(123.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.width(108.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TunTypographyText(
                        text = uiModel.ratingLabel,
                        token = TunTypographyTextToken.TitlePageLarge,
                        color = colorResource(R.color.color_text_danger_default),
                        maxLines = 1,
                        softWrap = false,
                    )
                    // The bar value is parsed back from the display label, so "4.5" gives 4.5f,
                    // while non-numeric or comma-formatted text such as "4,5" falls back to 0f.
                    EbookDetailRatingBar(
                        rating = uiModel.ratingLabel.toFloatOrNull() ?: 0f,
                        itemWidth = 12.dp,
                        itemHeight = 12.dp,
                        spacing = 12.dp,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // A 1dp by 99dp divider between the score column and the distribution list,
                // centered in the 123dp row by the row's vertical alignment.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(99.dp)
                        .background(colorResource(R.color.color_border_neutral_subtle)),
                )
                // Padding comes before width, so this column takes 12 + 169 = 181dp, and the row's
                // content totals 108 + 12 + 1 + 181 = 302dp, centered horizontally.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .width(169.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Without distribution data, show empty rows for scores 5 down to 1
                    val distributions = uiModel.distributions.ifEmpty {
                        (5 downTo 1).map {
                            // Each placeholder carries a "0" count label and 0f progress, so the
                            // rows render with no filled progress.
                            EbookDetailRatingDistributionUiModel(
                                heartCount = it,
                                reviewCountLabel = "0",
                                progress = 0f,
                            )
                        }
                    }
                    // Rows are drawn in list order, and a non-empty list is used as given, with no
                    // sorting or filling up to five entries.
                    distributions.forEach { rating ->
                        EbookDetailRatingDistributionRow(uiModel = rating)
                    }
                }
            }
            // An empty tag list adds nothing, not even the 12dp top gap.
            if (uiModel.tags.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    uiModel.tags.forEach { tag ->
                        EbookDetailRatingTagRow(uiModel = tag)
                    }
                }
            }
        }
    }
}
