/*
 * Draws the empty state of the review section: a section heading, then a fixed-height rounded
 * panel with centred empty-review text. When the caller allows it, the panel also holds a
 * pill-shaped button for writing a review. The heading and the empty message come from app string
 * resources, while the button label is passed in by the caller, and every colour comes from the
 * shared colour set. The composable holds no state of its own, so what is shown and what a click
 * does depend only on its parameters.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.shared.models.R as SharedModelsR

@Composable
fun EbookDetailEmptyReview(
    showWriteButton: Boolean,
    writeReviewText: String,
    onWriteReviewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children stack from the top and align to the start with no spacing set, so the heading sits
    // left-aligned directly above the panel.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = stringResource(R.string.ebook_detail_section_review),
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(SharedModelsR.color.color_text_neutral_primary),
        )

        // The panel is always 120 dp tall, so the message and the optional button must fit inside
        // it. Horizontal padding comes after the background, so it insets the content without
        // shrinking the coloured area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    color = colorResource(SharedModelsR.color.color_background_danger_subtle),
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TunTypographyText(
                    text = stringResource(R.string.ebook_detail_review_empty),
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(SharedModelsR.color.color_text_neutral_primary),
                )

                // When showWriteButton is false only the message is shown, and onWriteReviewClick
                // and writeReviewText go unused.
                if (showWriteButton) {
                    // Elevation is zeroed for both the resting and pressed states, so the button
                    // stays flat. The 18 dp corner radius is half the 36 dp minimum height, which
                    // gives a full pill shape at that height.
                    Button(
                        onClick = onWriteReviewClick,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .defaultMinSize(minWidth = 90.dp, minHeight = 36.dp),
                        shape = RoundedCornerShape(18.dp),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(SharedModelsR.color.color_text_brand_default),
                        )
                    ) {
                        TunTypographyText(
                            text = writeReviewText,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(SharedModelsR.color.color_text_static_white),
                        )
                    }
                }
            }
        }
    }
}
