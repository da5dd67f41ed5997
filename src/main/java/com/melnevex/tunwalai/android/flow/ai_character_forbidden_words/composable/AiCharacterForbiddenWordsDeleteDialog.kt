/*
 * Asks the user to confirm deleting a forbidden word, shown in a modal bottom sheet with a title,
 * a message and two side-by-side buttons. The caller controls whether it is shown. The sheet's own
 * dismissal (scrim tap, back press or swipe down) and the cancel button both call
 * onDismissRequest, while the confirm button calls onConfirmClick. Neither callback receives an
 * argument, so the caller must keep track of which word is pending deletion. A private preview
 * renders the sheet under a dark Material color scheme in both normal and night UI modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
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

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsDeleteDialogUiModel

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterForbiddenWordsDeleteDialog(
    model: AiCharacterForbiddenWordsDeleteDialogUiModel,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to its expanded height and
    // skips the half-height stop. Because the state is remembered, it survives recomposition.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Setting dragHandle to null removes the grab bar, and the shape rounds only the two top
    // corners by 20dp. The container color and the 60% black scrim are fixed values, not taken
    // from the theme.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
    ) {
        // The 24dp padding applies on every side, and the 24dp spacing separates the text block
        // from the button row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Each text fills the full width and centers its own lines. The 8dp spacing separates
            // the title from the message.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_forbidden_words_delete_dialog_title),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                )
                TunDBHelvethaicaText(
                    text = stringResource(R.string.ai_character_forbidden_words_delete_dialog_message),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray900),
                )
            }

            // Both buttons use weight(1f), so they split the row evenly after the 12dp gap. For
            // example, a 400dp content width gives each button (400 - 12) / 2 = 194dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel reuses onDismissRequest, so the caller handles a cancel tap the same way
                // as a swipe or scrim dismissal. Its border and label share the colorTunwalai700
                // color.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(
                        1.dp,
                        darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700)
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(
                            R.string.ai_character_forbidden_words_delete_dialog_cancel
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                    )
                }
                // The confirm button is filled with colorTunwalai700 and provides black as its
                // content color. Its label, unlike the cancel label, passes no color of its own.
                Button(
                    onClick = onConfirmClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorTunwalai700),
                        contentColor = Color.Black,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(
                            R.string.ai_character_forbidden_words_delete_dialog_confirm
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 2.dp),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

/**
 * The two annotations render the same Pixel 6 Pro preview twice, once in the default UI mode and
 * once with night mode set in the configuration.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsDeleteDialogPreview() {
    // Wrapping the preview in darkColorScheme gives both variants the same Material theme colors.
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        // The sample model only has to construct, and its no-op callbacks leave both buttons and
        // the dismissal inert in the preview.
        AiCharacterForbiddenWordsDeleteDialog(
            model = AiCharacterForbiddenWordsDeleteDialogUiModel(
                wordId = "word-1",
                word = "word",
            ),
            onDismissRequest = {},
            onConfirmClick = {},
        )
    }
}
