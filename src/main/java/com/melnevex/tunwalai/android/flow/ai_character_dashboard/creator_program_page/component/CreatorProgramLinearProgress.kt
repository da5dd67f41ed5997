/*
 * Renders a labelled progress bar for the creator program page: a header row with the label and
 * the model's value text, a thin track with a filled portion, and an optional right-aligned
 * caption for what remains. The fill width comes from the model's progress clamped to 0..1, and
 * its color depends on whether the model is marked passed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramProgressUiModel

/**
 * The caller supplies the label and unit text, while the model supplies the value text, fill
 * fraction, pass state and optional remaining count.
 */
@Composable
internal fun CreatorProgramLinearProgress(
    label: String,
    remainingUnitLabel: String,
    uiModel: CreatorProgramProgressUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // SpaceBetween pins the label to the start edge and the value text to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunDBHelvethaicaText(
                text = label,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
            TunDBHelvethaicaText(
                text = uiModel.valueLabel,
                fontSize = 16.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        }
        // The outer box draws the full-width track, and a 999.dp corner radius is more than half
        // the 6.dp height, so both ends are fully rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(
                    color = AiCharacterDashboardPalette.track,
                    shape = RoundedCornerShape(999.dp),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(uiModel.progress.coerceIn(0f, 1f))
                    .height(6.dp)
                    .background(
                        color = if (uiModel.isPassed) {
                            AiCharacterDashboardPalette.positive
                        } else {
                            AiCharacterDashboardPalette.textPrimary
                        },
                        shape = RoundedCornerShape(999.dp),
                    ),
            )
        }
        // When remainingCountLabel is null, the caption is skipped entirely, so the column has no
        // third row or extra spacing.
        uiModel.remainingCountLabel?.let { remainingCountLabel ->
            TunPaethaiText(
                text = stringResource(
                    R.string.task_remaining_count,
                    remainingCountLabel,
                    remainingUnitLabel,
                ),
                fontSize = 12.sp,
                color = AiCharacterDashboardPalette.textSecondary,
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}

/**
 * Both previews use the same device and differ only in night mode, so the palette can be checked
 * in each theme.
 */
@Preview(device = Devices.PIXEL_6_PRO, name = "Phone Day")
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    device = Devices.PIXEL_6_PRO,
    name = "Phone Dark",
)
@Composable
private fun CreatorProgramLinearProgressPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramLinearProgress(
            label = "Streaming Days",
            remainingUnitLabel = "day",
            uiModel = CreatorProgramProgressUiModel(
                valueLabel = "14/20",
                progress = 0.78f,
                isPassed = false,
                remainingCountLabel = "6",
            ),
        )
    }
}
