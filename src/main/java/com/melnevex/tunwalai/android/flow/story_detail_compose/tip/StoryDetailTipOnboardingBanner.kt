/*
 * Renders a rounded, warning-tinted card with a title, a description and a pill-shaped action
 * button, taking all three texts from StoryDetailTipOnboardingUiModel. Only the pill calls
 * onActionClick; the rest of the card does not respond to clicks. The outer column pushes the pill
 * to the right edge, while an inner column keeps both texts left-aligned.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailTipOnboardingBanner(
    uiModel: StoryDetailTipOnboardingUiModel,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its spacing sits outside the card. Clip comes
    // before background so the fill is cut to the 8dp corners, and padding comes last so it insets
    // the content rather than shrinking the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.color_background_warning_subtle))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.End,
    ) {
        // Start alignment here overrides the outer End, so only the button moves right.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // Font padding is turned off so the 2dp spacer below sets the actual gap between the
            // texts.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.HeadingSmall,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                includeFontPadding = false,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Only two lines are shown, so an embedded newline, as in the preview, uses up both
            // lines.
            TunTypographyText(
                text = uiModel.description,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_text_neutral_secondary),
                maxLines = 2,
                includeFontPadding = false,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A 999dp radius is more than half the pill's height, so both ends are fully round.
        // Placing clickable before padding makes the padded area part of the tap target.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(colorResource(R.color.color_background_brand_default))
                .clickable(onClick = onActionClick)
                .padding(horizontal = 12.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            TunTypographyText(
                text = uiModel.actionText,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(R.color.color_base_on_color),
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
private fun StoryDetailTipOnboardingBannerPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTipOnboardingBanner(
            uiModel = StoryDetailTipOnboardingUiModel(
                title = "รู้หรือไม่? ฟีเจอร์ใหม่ “ทิป”",
                description = "ส่งใจให้นักเขียนผ่านการซื้อ ‘ทิป’ ได้\nแล้วลุ้นร่วมเป็นผู้ชนะเพื่ออ่านตอนต่อไป",
                actionText = "รายละเอียด",
            ),
            onActionClick = {},
        )
    }
}
