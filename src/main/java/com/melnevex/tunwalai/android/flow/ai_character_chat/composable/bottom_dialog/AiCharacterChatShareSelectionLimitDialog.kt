/*
 * Shows a modal alert saying the share selection limit has been reached, with a single OK button.
 * The OK button and a dismissal both call the same onDismissRequest, so the caller owns the
 * visibility state. It must stop composing this dialog when that callback fires, or the dialog
 * stays on screen.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterChatShareSelectionLimitDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The text below is fixed to white rather than taken from the theme, so its readability
    // depends on this container color.
    val darkThemeBackgroundColor = darkColorResource(colorRes = R.color.colorMainScreenNight)

    // There is no separate confirm action, so callers cannot tell an OK tap from a dismissal.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onDismissRequest,
                content = {
                    Text(
                        text = stringResource(R.string.ok_button_text),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                    )
                },
            )
        },
        text = {
            Text(
                text = stringResource(R.string.share_selection_limit_reach_text),
                color = Color.White,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        },
        modifier = modifier,
        containerColor = darkThemeBackgroundColor,
    )
}
