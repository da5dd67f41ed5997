/*
 * Draws an empty-state card: a fixed-height box with a filled rounded background, a dashed rounded
 * outline, a centred title and a borderless text button. The composable holds no state. Clicks go
 * straight to the caller through onCreateCharacterClick. Colours come from
 * AiCharacterDashboardPalette and text from string resources. A private preview renders the card
 * in phone and tablet sizes, in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame

/**
 * Stateless card. The caller passes the click action, and the modifier is applied first so it can
 * add to the size and decoration set here.
 */
@Composable
fun CreatorProgramCharacterCriteriaEmptyState(
    onCreateCharacterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The background is painted first, and drawBehind then strokes
    // the outline over it. The padding comes last, so it insets only the title and button, not the
    // fill or the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(
                color = AiCharacterDashboardPalette.background,
                shape = RoundedCornerShape(8.dp),
            )
            .drawBehind {
                // Dashed rounded border, inset by half the stroke width so it stays inside the bounds.
                val borderWidth = 1.dp.toPx()
                // The dash pattern is 6dp drawn then 4dp gap, a 10dp repeat starting at phase 0.
                // At a density of 3 that is 18px on, 12px off, drawn with a 3px stroke whose round
                // caps stretch each dash slightly into the gaps.
                drawRoundRect(
                    color = AiCharacterDashboardPalette.border,
                    topLeft = Offset(borderWidth / 2, borderWidth / 2),
                    size = Size(size.width - borderWidth, size.height - borderWidth),
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = Stroke(
                        width = borderWidth,
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()), 0f),
                    ),
                )
            }
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_dashboard_criteria_empty_title),
            fontSize = 24.sp,
            color = AiCharacterDashboardPalette.textPrimary,
        )
        // A 999dp corner radius is larger than half of any realistic button height, so the corners
        // clamp to a full pill. The transparent container and zero content padding leave only the
        // label visible.
        Button(
            onClick = onCreateCharacterClick,
            modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = AiCharacterDashboardPalette.textPrimary,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // The label is given textMuted directly, so it is drawn in that colour instead of the
            // button's textPrimary content colour.
            TunDBHelvethaicaText(
                text = stringResource(R.string.ai_character_dashboard_create_button),
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textMuted,
            )
        }
    }
}

/**
 * Four previews: a Pixel 6 Pro and a 1280x800dp tablet, each in light and night UI mode.
 */
@Composable
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun CreatorProgramCharacterCriteriaEmptyStatePreview() {
    AiCharacterDashboardPreviewFrame {
        // The empty lambda makes the button do nothing when it is clicked in the preview.
        CreatorProgramCharacterCriteriaEmptyState(onCreateCharacterClick = {})
    }
}
