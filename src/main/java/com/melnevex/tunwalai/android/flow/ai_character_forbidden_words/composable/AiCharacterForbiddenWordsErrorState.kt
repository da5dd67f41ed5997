/*
 * Renders a full-width dark panel with an error message from the caller above a retry button. The
 * colors are fixed here. The retry label comes from string resources, and tapping only forwards to
 * onRetryClick, so any reload is left to the caller.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun AiCharacterForbiddenWordsErrorState(
    message: String,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to this Surface, with fillMaxWidth added after it. The
    // inner Column starts from a fresh Modifier, so caller padding or sizing is not applied twice.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Color(0xFF1F1F1F),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = message,
                color = Color(0xFFBFBFBF),
                style = MaterialTheme.typography.bodyMedium,
            )
            // No enabled flag is passed, so the button stays enabled and each tap calls
            // onRetryClick.
            Button(
                onClick = onRetryClick,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFFA64D),
                        contentColor = Color.Black,
                    ),
            ) {
                // The label sets no color, so it takes the black content color from the button
                // colors above.
                Text(text = stringResource(R.string.ai_character_forbidden_words_retry))
            }
        }
    }
}

// Second preview renders in night mode (uiMode 32)
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = 32)
@Composable
private fun AiCharacterForbiddenWordsErrorStatePreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterForbiddenWordsErrorState(
            message = "Failed to load forbidden words.",
            onRetryClick = {},
        )
    }
}
