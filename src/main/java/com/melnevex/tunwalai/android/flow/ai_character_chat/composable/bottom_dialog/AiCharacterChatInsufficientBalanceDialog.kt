/*
 * Shows a modal bottom sheet telling the user their balance is too low. It has a title, an
 * illustration, a description and two buttons, and all its text comes from string resources.
 * Tapping "not now" and dismissing the sheet itself both call onDismissRequest, while the filled
 * button calls onTopUpClick. The sheet holds no visibility state of its own: it appears while the
 * caller keeps it in composition, and the caller hides it by removing it in response to these
 * callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.AiCharacterChatInsufficientBalanceDialogUiModel

@Composable
fun AiCharacterChatInsufficientBalanceDialog(
    dialog: AiCharacterChatInsufficientBalanceDialogUiModel,
    onDismissRequest: () -> Unit,
    onTopUpClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to its full height rather
    // than stopping at a half-height step; remembering the state keeps it across recompositions.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // ModalBottomSheet calls onDismissRequest when the user taps the scrim, swipes the sheet down
    // or presses back. The container colour is a fixed dark grey, and the scrim is black at 60%
    // opacity.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color(0xFF1F1F1F),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null
    ) {
        // The column has 24dp padding on every side and puts 24dp of space between each of its
        // four children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title fills the full width so that centre alignment also applies to its wrapped
            // lines, not only to a text box that shrinks to fit.
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.ai_character_chat_insufficient_balance_dialog_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900)
            )
            // A null contentDescription marks the image as decorative, so screen readers skip it.
            // Its fixed size is 120dp high by 204dp wide.
            Image(
                painter = painterResource(id = R.drawable.img_star_pointer_top_up_crystal),
                contentDescription = null,
                modifier = Modifier
                    .height(120.dp)
                    .width(204.dp)
            )
            // softWrap lets a long translated description flow onto more lines instead of being
            // cut off.
            TunDBHelvethaicaText(
                text = stringResource(id = R.string.ai_character_chat_insufficient_balance_dialog_description),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
                softWrap = true
            )
            // Both buttons use weight(1f), so they split the space left after the 12dp gap
            // equally. For example, a 360dp-wide sheet minus 48dp of padding leaves 312dp; taking
            // away the gap leaves 300dp, so each button is 150dp wide.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button reuses onDismissRequest, so "not now" acts exactly like swiping the
                // sheet away. The click itself does not hide the sheet; it only closes once the
                // caller removes it.
                OutlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    border = BorderStroke(
                        width = 1.dp, color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700)
                    ),
                    content = {
                        TunDBHelvethaicaText(
                            text = stringResource(id = R.string.ai_character_chat_insufficient_balance_dialog_not_now_button),
                            fontSize = 16.sp,
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold
                        )
                    },
                )
                // The fill colour matches the outlined button's border colour, and the label is
                // drawn in black on top of it.
                Button(
                    onClick = onTopUpClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorTunwalai700),
                        contentColor = Color.Black
                    ),
                    content = {
                        TunDBHelvethaicaText(
                            text = stringResource(id = R.string.ai_character_chat_insufficient_balance_dialog_top_up_button),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                )
            }
        }
    }
}

/**
 * There are two previews on the same device, one in day mode and one in night mode.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatInsufficientBalanceDialogPreview() {
    // A dark colour scheme is forced in both previews, so only configuration-qualified resources
    // differ between the day and night versions.
    MaterialTheme(colorScheme = darkColorScheme()) {
        // The preview callbacks are empty, so tapping either button in the preview does nothing.
        AiCharacterChatInsufficientBalanceDialog(
            dialog = AiCharacterChatInsufficientBalanceDialogUiModel(
                isCoinShortage = true,
            ),
            onDismissRequest = { },
            onTopUpClick = { },
            modifier = Modifier
        )
    }
}
