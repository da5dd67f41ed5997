/*
 * Draws the bottom call-to-action bar for the creator program page: a full-width pill-shaped
 * gradient button above a centered status line. The single uiModel.isEnabled flag drives every
 * state-dependent choice: whether the button takes taps, its opacity, the status icon, its tint
 * and the status text. Because of this, the button and the status line always agree. The caller
 * owns onClick, which Button invokes only while the flag is true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramBottomCtaUiModel

/**
 * Holds no state of its own and renders purely from uiModel; the caller's modifier is applied only
 * to the outer Surface.
 */
@Composable
fun CreatorProgramBottomCtaSession(
    uiModel: CreatorProgramBottomCtaUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With tonalElevation at zero, no elevation tint is added, so the bar shows the palette
    // surface color as given.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = AiCharacterDashboardPalette.surface,
        tonalElevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Both container colors are transparent and the disabled content color equals the
            // enabled one, so Button's own disabled styling changes nothing visible. The dimming
            // comes from the alpha on the inner Row. When enabled is false, taps are ignored and
            // onClick is not called.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiModel.isEnabled,
                shape = RoundedCornerShape(999.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = AiCharacterDashboardPalette.textPrimary,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = AiCharacterDashboardPalette.textPrimary
                )
            ) {
                // containerColor accepts only a Color, so the gradient brush is painted on this
                // Row instead. Alpha comes before background in the chain, so a disabled button
                // fades both gradient and label to 30% opacity. The 999.dp radius is far more than
                // half the row height, so the corners clamp into a full pill.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (uiModel.isEnabled) 1f else 0.30f)
                        .background(
                            brush = AiCharacterDashboardPalette.primaryGradient,
                            shape = RoundedCornerShape(999.dp)
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label text is the same in both states; only the Row's opacity tells them
                    // apart.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_dashboard_creator_program_cta),
                        fontSize = 20.sp,
                        color = AiCharacterDashboardPalette.textPrimary
                    )
                }
            }

            // Sits 12dp below the button because of the Column's spacedBy arrangement.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Enabled shows CheckCircle tinted positive and disabled shows Lock tinted
                // textSecondary. The null contentDescription leaves the meaning to the text beside
                // it.
                Icon(
                    imageVector = if (uiModel.isEnabled) Icons.Rounded.CheckCircle else Icons.Rounded.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (uiModel.isEnabled) {
                        AiCharacterDashboardPalette.positive
                    } else {
                        AiCharacterDashboardPalette.textSecondary
                    }
                )
                // Unlike the icon, the text color stays textPrimary in both states.
                TunDBHelvethaicaText(
                    text = if (uiModel.isEnabled) {
                        stringResource(R.string.ai_character_dashboard_creator_program_status_eligible)
                    } else {
                        stringResource(R.string.ai_character_dashboard_creator_program_status_providing)
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 14.sp,
                    color = AiCharacterDashboardPalette.textPrimary
                )
            }
        }
    }
}

/**
 * Renders phone and tablet sizes, each in day and night modes.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramBottomCtaSessionPreview() {
    AiCharacterDashboardPreviewFrame {
        // The preview shows the disabled state.
        CreatorProgramBottomCtaSession(
            uiModel = CreatorProgramBottomCtaUiModel(
                isEnabled = false
            ),
            onClick = {}
        )
    }
}
