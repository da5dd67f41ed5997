/*
 * Draws a stats-page banner card: a rounded row with a gradient outline and a horizontal gradient
 * fill, holding an illustration on the left and a text column on the right. The title and
 * description come from StatsProgramBannerUiModel, while the action label comes from a string
 * resource. Taps on the action row are passed to the caller through onActionClick.
 * getStatsProgramBannerGradient supplies the fill brush, and the private preview shows the card
 * with sample text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsProgramBannerUiModel

@Composable
fun StatsProgramBannerSession(
    uiModel: StatsProgramBannerUiModel,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the border and background are applied before padding, so both
    // cover the full bounds and only the content is inset by 12dp. Moving padding earlier would
    // shrink the fill inside the outline. Both shapes use the same 8dp radius so the fill's
    // corners follow the outline.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                brush = AiCharacterDashboardPalette.primaryGradient,
                shape = RoundedCornerShape(8.dp),
            )
            .background(
                brush = getStatsProgramBannerGradient(),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The illustration has a fixed 115x80dp size and a null contentDescription, so
        // accessibility services treat it as decorative.
        Image(
            painter = painterResource(R.drawable.ic_stats_page_program_banner),
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .width(115.dp),
        )

        // weight(1f) gives this column all the width left after the image and the 8dp gap, so a
        // long title or description wraps here instead of pushing the image aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            TunDBHelvethaicaText(
                text = uiModel.title,
                fontSize = 20.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
            TunDBHelvethaicaText(
                text = uiModel.description,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
            // Only this inner row is clickable, so tapping the title or description does nothing.
            // The touch area covers just the label and the chevron.
            Row(
                modifier = Modifier.clickable(onClick = onActionClick),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_dashboard_program_banner_action),
                    fontSize = 20.sp,
                    color = AiCharacterDashboardPalette.accentWarm,
                )
                // ContentScale.None draws the chevron at its own size inside the 18dp box without
                // scaling it. The tint uses the same colour as the action label.
                Image(
                    painter = painterResource(R.drawable.ic_stats_page_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(AiCharacterDashboardPalette.accentWarm),
                )
            }
        }
    }
}

/**
 * Creates a new Brush on each call. With no start or end given, the gradient spans the width of
 * whatever it is drawn into, running from the first colour at the left edge to the second at the
 * right.
 */
fun getStatsProgramBannerGradient(): Brush {
    return Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF1C1C1C),
            Color(0xFF131A39),
        )
    )
}

/**
 * Four previews cover a phone and a 1280x800dp tablet, each in both day and night mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(
    name = "Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun StatsProgramBannerSessionPreview() {
    // The preview frame hosts the banner so it can be seen on its own, and the empty onActionClick
    // makes the action row inert.
    AiCharacterDashboardPreviewFrame {
        StatsProgramBannerSession(
            uiModel = StatsProgramBannerUiModel(
                title = "​ห้องเรียน Pre AI 101",
                description = "ไฟล์นำเข้าของคุณอยู่ที่หัวข้อเAI Character",
            ),
            onActionClick = {},
        )
    }
}
