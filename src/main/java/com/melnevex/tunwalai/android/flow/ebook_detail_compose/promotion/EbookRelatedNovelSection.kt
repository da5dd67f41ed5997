/*
 * Renders a heading above one tappable row that pairs a small book card with a pill-shaped action
 * label, all filled from a single EbookRelatedNovelUiModel. The model's cover fields, title and
 * writer name are copied into a TunCardBookListUiModel for the card. A tap anywhere on the row
 * reports the model's storyId through onClick. The composable keeps no state, so the caller owns
 * both the data and what happens on a tap.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardBookList
import com.melnevex.tunwalai.android.compose.card.TunCardBookListSize
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookRelatedNovelUiModel

/**
 * The caller's modifier goes on the outer Column, and fillMaxWidth and padding are added after it,
 * so the heading and row sit 16dp in from each side with no vertical padding and 8dp between them.
 */
@Composable
fun EbookRelatedNovelSection(
    uiModel: EbookRelatedNovelUiModel,
    onClick: (storyId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = "นิยายของอีบุ๊คเรื่องนี้",
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )

        // The click handler sits on the Row, not on its children, so tapping the card or the label
        // sends the same storyId and the label has no handler of its own.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick(uiModel.storyId) },
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // weight(1f) gives the card all the width the label leaves, so the label keeps its
            // natural width at the end of the row; Alignment.Bottom lines the label up with the
            // card's bottom edge.
            TunCardBookList(
                uiModel =
                    TunCardBookListUiModel(
                        cover =
                            TunCardCoverUiModel(
                                coverImageUrl = uiModel.coverImageUrl,
                                isImageAiGenerated = uiModel.isImageAiGenerated,
                                statusBadgeText = uiModel.statusBadgeText,
                                topRightBadgeDrawableResId = uiModel.topRightBadgeDrawableResId,
                            ),
                        title = uiModel.title,
                        writerLabel = uiModel.writerName,
                    ),
                modifier = Modifier.weight(1f),
                size = TunCardBookListSize.Small,
            )
            // background comes before padding in the chain, so the brand-colored 16dp rounded
            // shape covers the 12dp by 2dp padding around the text and forms a pill.
            TunTypographyText(
                text = "ไปหน้านิยาย",
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(R.color.color_text_static_white),
                modifier =
                    Modifier
                        .background(
                            color = colorResource(R.color.color_background_brand_default),
                            shape = RoundedCornerShape(16.dp),
                        ).padding(horizontal = 12.dp, vertical = 2.dp),
            )
        }
    }
}
