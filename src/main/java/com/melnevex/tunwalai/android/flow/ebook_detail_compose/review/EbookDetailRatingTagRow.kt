/*
 * Lays out one rating tag as a single full-width line. A one-line percent label in the danger text
 * color comes first, then a description that takes the remaining width and may wrap. Both strings
 * are shown exactly as they come from EbookDetailRatingTagUiModel, with no formatting applied
 * here.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingTagUiModel

/**
 * The caller's modifier is applied before fillMaxWidth, so callers can add padding or other layout
 * while the row still spans the available width.
 */
@Composable
fun EbookDetailRatingTagRow(
    uiModel: EbookDetailRatingTagUiModel,
    modifier: Modifier = Modifier,
) {
    // Top alignment keeps the percent label level with the description's first line when the
    // description wraps onto several lines.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // maxLines = 1 keeps the percent on one line, and this unweighted label is measured at its
        // natural width before the weighted description gets the rest.
        TunTypographyText(
            text = uiModel.percentLabel,
            token = TunTypographyTextToken.BodyBaseStrong,
            color = colorResource(id = R.color.color_text_danger_default),
            maxLines = 1,
        )
        // weight(1f) gives the description whatever width the label leaves, and the 4dp start
        // padding keeps a gap between the two texts.
        TunTypographyText(
            text = uiModel.description,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            color = colorResource(id = R.color.color_text_neutral_primary),
        )
    }
}
