/*
 * Shows a modal bottom sheet that asks the user to confirm deleting a role, naming it through the
 * `title` argument. The sheet keeps no visibility flag of its own: it is visible for as long as
 * the caller composes it. The caller must therefore stop composing it when `onDismiss` or
 * `onConfirm` fires. `onDismiss` is reached in two ways, from the sheet's own dismiss request and
 * from the outlined cancel button. `onConfirm` is reached only from the filled button. A private
 * preview renders the sheet on phone and tablet in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R as SharedR
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The opt-in is required because `ModalBottomSheet` and `rememberModalBottomSheetState` are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterYourRoleDeleteDialog(
    title: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // With `skipPartiallyExpanded` set to true, the sheet goes straight to fully expanded, with no
    // half-open resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only the top corners are rounded, and `dragHandle` is null, so no handle is drawn. The
    // container color is a fixed ARGB value rather than a theme color. The scrim darkens the
    // screen behind with black at 60% alpha.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        sheetState = sheetState,
        dragHandle = null,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp, 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column aligns its children to the start. Both texts still appear centered
                // because each fills the width and uses `TextAlign.Center`.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.FinishedText_101),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = darkColorResource(colorRes = SharedR.color.colorGray900)
                    )
                    // `title` is passed as a format argument to the message resource, so the
                    // role's name appears inside the sentence; the preview passes "...".
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.contribution_your_role_alert_delete_message, title),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        color = darkColorResource(colorRes = SharedR.color.colorGray900)
                    )
                }
                // Both buttons use `weight(1f)`, so they split the row width equally after the
                // 12dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel calls the same `onDismiss` as the sheet's dismiss request. A tap here
                    // and a tap outside the sheet therefore reach the caller identically.
                    OutlinedButton(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        border = BorderStroke(
                            width = 1.dp,
                            color = darkColorResource(colorRes = SharedR.color.colorTunwalai700)
                        ),
                        content = {
                            TunDBHelvethaicaText(
                                text = stringResource(id = R.string.SttQA_1_ButtonText_16),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(colorRes = SharedR.color.colorTunwalai700)
                            )
                        },
                    )
                    // Confirm calls only `onConfirm`, not `onDismiss`, so the caller must also
                    // stop composing the sheet after confirming. The resource colors are reversed
                    // here compared with the cancel button: the filled background uses
                    // `colorTunwalai700`.
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = darkColorResource(colorRes = SharedR.color.colorTunwalai700),
                            contentColor = darkColorResource(colorRes = SharedR.color.colorMainScreenNight)
                        ),
                        content = {
                            TunDBHelvethaicaText(
                                text = stringResource(id = R.string.DismissOrderButtonText_16_1),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                color = darkColorResource(colorRes = SharedR.color.colorMainScreenNight)
                            )
                        },
                    )
                }
            }
        }
    )
}

/**
 * The four annotations pair a Pixel 6 Pro and a 1280x800dp, 240dpi tablet spec with day and night
 * UI modes.
 */
@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet - Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleDeleteDialogPreview() {
    // The theme always uses `darkColorScheme()`, whatever the uiMode. The dialog's own text and
    // button colors come from color resources, not from this scheme.
    MaterialTheme(
        colorScheme = darkColorScheme(),
        content = {
            AiCharacterYourRoleDeleteDialog(
                title = "...",
                onConfirm = {},
                onDismiss = {},
            )
        }
    )
}
