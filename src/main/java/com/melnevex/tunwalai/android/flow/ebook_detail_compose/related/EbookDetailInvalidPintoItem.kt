/*
 * Shows one ebook entry in a muted, non-interactive form: a fixed-width cover on the left and a
 * column of title, subtitle and synopsis on the right. Every text uses a tertiary or secondary
 * neutral color. Only coverImageUrl goes into the cover model, so its other fields keep their
 * defaults. The item takes no click callback, so any interaction has to come from the caller's
 * modifier.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.related

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardEbookCover
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel

@Composable
fun EbookDetailInvalidPintoItem(
    uiModel: EbookDetailItemUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The cover is fixed at 144dp wide and the text Column takes the remaining width through
        // weight(1f), so on a narrow screen only the text column shrinks.
        TunCardEbookCover(
            TunCardCoverUiModel(coverImageUrl = uiModel.coverImageUrl),
            modifier = Modifier.width(144.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle are each cut to one line with an ellipsis; only the title also
            // gets an italic TextStyle.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.BodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.color_text_neutral_tertiary),
                style = TextStyle(fontStyle = FontStyle.Italic),
            )
            TunTypographyText(
                text = uiModel.subtitle,
                token = TunTypographyTextToken.BodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.color_text_neutral_tertiary),
            )
            // A null synopsis becomes an empty string, so this text is still composed and keeps
            // its 4dp spacing; a non-empty synopsis is cut at three lines with an ellipsis.
            TunTypographyText(
                text = uiModel.synopsis ?: "",
                token = TunTypographyTextToken.BodySmall,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.color_text_neutral_secondary),
            )
        }
    }
}
