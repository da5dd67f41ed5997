/*
 * Renders one horizontal credit line from a DetailCreatorCreditUiModel: an optional clickable
 * writer group, an optional thin divider and an optional illustrator label. Each part shows only
 * when its model field is non-null, and the divider shows only when both of its neighbours do. A
 * model with neither a writer name nor an illustrator label gives an empty full-width row.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCreatorCreditUiModel

/**
 * Used both as the gap between items in the writer group and as the horizontal padding on each
 * side of the divider.
 */
val CREDIT_ITEM_SPACING: Dp = 4.dp

@Composable
internal fun DetailCreatorCreditRow(
    uiModel: DetailCreatorCreditUiModel,
    onWriterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // writerName gates the whole group, so writerLabel never shows without a name. A null
        // writerLabel still becomes an empty text element and keeps its spacing slot.
        uiModel.writerName?.let { writerName ->
            Row(
                modifier = Modifier.clickable(onClick = onWriterClick),
                horizontalArrangement = Arrangement.spacedBy(CREDIT_ITEM_SPACING),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = uiModel.writerLabel.orEmpty(),
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResourceWithMode(R.color.color_text_static_white, true),
                    maxLines = 1,
                )

                // The medal sits between the label and the name. A null contentDescription marks
                // it as decorative for accessibility.
                if (uiModel.isGoldWriter) {
                    Image(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(R.drawable.detail_creator_info_medal),
                        contentDescription = null,
                    )
                }

                TunTypographyText(
                    text = writerName,
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResourceWithMode(R.color.color_text_brand_default, true),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // This mirrors the two let blocks, so a divider never appears at the start or end of the
        // row.
        if (uiModel.writerName != null && uiModel.illustratorLabel != null) {
            Box(
                modifier = Modifier
                    .padding(horizontal = CREDIT_ITEM_SPACING)
                    .size(width = 1.dp, height = 14.dp)
                    .background(colorResourceWithMode(R.color.color_border_neutral_default, true)),
            )
        }

        // weight(1f) gives the illustrator label only the width left after the unweighted writer
        // group is measured, so on narrow rows this label is the one that ellipsizes first.
        uiModel.illustratorLabel?.let { illustratorLabel ->
            TunTypographyText(
                text = illustratorLabel,
                token = TunTypographyTextToken.BodyBase,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
