/*
 * Shows a modal bottom sheet that asks the user to confirm deleting a character. It has a title, a
 * message that names the character, and a row with a cancel button and a delete button. The public
 * composable builds the message and lays out the sheet. Each button is drawn by the private button
 * composable, and the preview renders the sheet with and without night mode. The sheet does not
 * hide itself: every way of closing it ends in the caller's callbacks, and the caller decides
 * whether it stays composed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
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

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterDeleteWarningBottomSheet(
    characterName: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping halfway. The state is remembered, so it survives recompositions.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The character name is passed as the format argument of the message resource. If the name is
    // empty or only whitespace, such as "" or "   ", ifBlank puts the default-name resource in its
    // place so the sentence never has a gap.
    val confirmedMessage = stringResource(
        id = R.string.ai_character_settings_confirmed_delete_message,
        characterName.ifBlank { stringResource(id = R.string.ai_character_settings_default_character_name) },
    )

    // A scrim tap, a swipe down or the back gesture all call onDismissRequest. Tonal elevation 0
    // keeps the fixed dark container colour from being tinted. The drag handle is framed by 12dp
    // spacers above and below.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = bottomSheetState,
        containerColor = Color(0xFF1C1C1C),
        tonalElevation = 0.dp,
        scrimColor = Color(0xCC000000),
        dragHandle = {
            AiCharacterComposableSpacer.Vertical(height = 12.dp)
            AiCharacterComposableSpacer.Handle()
            AiCharacterComposableSpacer.Vertical(height = 12.dp)
        },
    ) {
        // The padding modifiers stack to 24dp on each side, 16dp on top and 8dp at the bottom.
        // spacedBy(24.dp) sets the gap between the text block and the button row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the message sit in their own column so they keep a tighter 12dp gap
            // than the 24dp used around them.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TunDBHelvethaicaText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.ai_character_settings_delete_confirmation_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    color = Color(0xFFDDDDDD),
                )

                TunDBHelvethaicaText(
                    modifier = Modifier.fillMaxWidth(),
                    text = confirmedMessage,
                    fontSize = 20.sp,
                    includeFontPadding = true,
                    color = Color(0xFFDDDDDD),
                    textAlign = TextAlign.Center,
                )
            }

            // Both buttons use weight(1f), so they split the width left after the 16dp gap
            // equally. Top alignment keeps their top edges level if one label wraps and makes that
            // button taller.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel reuses onDismissRequest, so cancelling follows the same path as
                // dismissing the sheet. It uses the outlined style: a transparent fill with a
                // border and text in the same colour.
                AiCharacterDeleteWarningButton(
                    text = stringResource(id = R.string.ai_character_settings_cancel_text),
                    onClick = onDismissRequest,
                    backgroundColor = Color.Transparent,
                    contentColor = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                    borderColor = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                    modifier = Modifier.weight(1f),
                )
                // Only this button calls onConfirm. It uses the filled style: the accent colour as
                // background with dark text.
                AiCharacterDeleteWarningButton(
                    text = stringResource(id = R.string.ai_character_settings_confirmed_delete_button),
                    onClick = onConfirm,
                    backgroundColor = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                    contentColor = Color(0xFF121212),
                    borderColor = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
private fun AiCharacterDeleteWarningButton(
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first so that weight applies to the whole button. Padding comes
    // after clickable, so the padded area also responds to taps. fillMaxWidth comes last and fills
    // the weighted slot.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(20.dp),
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(20.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Font padding is turned off so the label's height comes from the font's metrics and the
        // 8dp vertical padding.
        TunDBHelvethaicaText(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            color = contentColor,
            includeFontPadding = false,
        )
    }
}

@Preview(
    name = "Delete Warning Bottom Sheet",
    showBackground = true,
    device = "spec:width=411dp,height=891dp",
    backgroundColor = 0xFF121212,
)
/**
 * Both previews share the same size and background. This second one only adds night mode.
 */
@Preview(
    name = "Delete Warning Bottom Sheet - Dark",
    showBackground = true,
    device = "spec:width=411dp,height=891dp",
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun AiCharacterDeleteWarningBottomSheetPreview() {
    // The Surface gives the preview a screen colour behind the sheet, and a sample name fills the
    // message.
    Surface(
        color = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
    ) {
        AiCharacterDeleteWarningBottomSheet(
            characterName = "ชื่อตัวละคร",
            onDismissRequest = {},
            onConfirm = {},
        )
    }
}
