/*
 * Renders a rounded, warning-tinted card with a one-line heading, a description of up to two
 * lines, and a pill-shaped action button on the trailing edge. All text comes from
 * ComicDetailTipOnboardingUiModel. The card's only interaction is a tap on the button, which is
 * passed straight to onActionClick. The caller's modifier is applied first, so any outer size or
 * spacing is set before the card adds its own clip, background and padding.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailTipOnboardingBanner(
    uiModel: ComicDetailTipOnboardingUiModel,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background so the fill follows the 8dp corners. Padding comes last
    // so it sits inside the coloured area. The outer column aligns children to the end, which
    // places the button at the right.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.color_background_warning_subtle))
            .padding(vertical = 12.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Because this column fills the width, the outer end alignment cannot shift it. Its own
        // start alignment keeps both text lines left-aligned.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TunTypographyText(
                uiModel.title,
                token = TunTypographyTextToken.HeadingSmall,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
                color = colorResource(id = R.color.color_text_neutral_primary),
            )
            Spacer(modifier = Modifier.height(2.dp))
            TunTypographyText(
                uiModel.description,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
                color = colorResource(id = R.color.color_text_neutral_secondary),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A 999dp corner radius is larger than half of any realistic button height, so the corners
        // become fully round and the shape is a pill. The clickable sits after the clip and before
        // the padding, so the tap area follows the rounded shape and includes the padding.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(colorResource(R.color.color_background_brand_default))
                .clickable(onClick = onActionClick)
                .padding(vertical = 2.dp, horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            TunTypographyText(
                text = uiModel.actionText,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(id = R.color.color_base_on_color),
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
private fun ComicDetailTipOnboardingBannerPreview() {
    ComicDetailPreviewFrame {
        // The click handler does nothing here, so taps in the preview have no effect.
        ComicDetailTipOnboardingBanner(
            uiModel = ComicDetailTipOnboardingUiModel(
                title = "💸 ชอบการ์ตูนนี้ . . . สนับสนุนนักเขียน",
                description = "การสนับสนุน คือกำลังใจที่ทำให้นักเขียนทำงานต่อได้",
                actionText = "สนับสนุน",
            ),
            onActionClick = {},
        )
    }
}
