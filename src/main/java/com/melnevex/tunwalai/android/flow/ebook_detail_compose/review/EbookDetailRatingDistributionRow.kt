/*
 * Draws one row of a rating breakdown as three fixed-width columns: a heart rating bar for the
 * row's level, a progress bar for its share, and a right-aligned review count. All values come
 * from the passed UI model, and the caller's modifier applies only to the outer row.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailRatingBar
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailRatingDistributionUiModel

@Composable
internal fun EbookDetailRatingDistributionRow(
    uiModel: EbookDetailRatingDistributionUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The heart count is passed as a float. The fixed 76dp width keeps the bars of stacked
        // rows lined up even when their counts differ.
        EbookDetailRatingBar(
            uiModel.heartCount.toFloat(),
            12.dp,
            12.dp,
            4.dp,
            Modifier.width(76.dp),
        )
        LinearProgressIndicator(
            progress = uiModel.progress.coerceIn(0f, 1f),
            modifier = Modifier
                .padding(start = 8.dp)
                .width(48.dp)
                .height(4.dp),
            color = colorResource(R.color.color_background_danger_default),
            backgroundColor = colorResource(R.color.color_background_danger_subtle),
        )
        TunTypographyText(
            text = uiModel.reviewCountLabel,
            token = TunTypographyTextToken.BodyXSmall,
            modifier = Modifier
                .width(37.dp)
                .padding(start = 8.dp),
            textAlign = TextAlign.End,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
        )
    }
}
