/*
 * Shows a headed list of ebook promotions, each row holding an icon, the promotion label and a
 * fixed trailing prompt. Tapping a row passes that row's action to onPromotionClick. The action
 * also picks the icon and the prompt: UnlockChapters gets one pairing, and every other action gets
 * the other. With no promotions, the section is skipped, heading included.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionLabelUiModel

@Composable
fun EbookDetailPromotionSection(
    promotions: List<EbookDetailPromotionLabelUiModel>,
    onPromotionClick: (EbookDetailPromotionAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early keeps the heading from showing above an empty list.
    if (promotions.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = "โปรโมชันสำหรับอีบุ๊ค",
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )

        // The whole row width is clickable, and the callback receives only item.action, not the
        // label, so the caller must decide what to open from the action alone.
        promotions.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPromotionClick(item.action) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has a null contentDescription, so accessibility services read only the
                // label and prompt text in the row.
                Icon(
                    painter = painterResource(
                        id = if (item.action == EbookDetailPromotionAction.UnlockChapters) {
                            R.drawable.ic_private_24
                        } else {
                            R.drawable.ic_buy_coin
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.color_icon_neutral_primary),
                )

                // weight(1f) makes the label take whatever width the icon and prompt leave, which
                // keeps the prompt at the row's end edge instead of letting a long label push it
                // out.
                TunTypographyText(
                    text = item.label,
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                )

                // This repeats the UnlockChapters check made for the icon, so a new action type
                // must be handled in both places for the icon and prompt to stay matched.
                TunTypographyText(
                    text = if (item.action == EbookDetailPromotionAction.UnlockChapters) {
                        "ดูตอนที่จะปลดล็อก"
                    } else {
                        "ดูอัตราส่วน"
                    },
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                )
            }
        }
    }
}
