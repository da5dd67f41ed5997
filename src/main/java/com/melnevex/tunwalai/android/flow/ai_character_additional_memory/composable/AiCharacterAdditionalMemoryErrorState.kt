/*
 * Shows a full-width error panel with a caller-supplied message and a Retry button that calls back
 * into the caller. Unlike the empty state, its colors are fixed literals instead of resources. The
 * button has no enabled flag, so every tap invokes onRetryClick.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun AiCharacterAdditionalMemoryErrorState(
    message: String,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this Surface; the inner Column starts from a fresh
    // Modifier, so caller padding or size changes wrap the whole panel rather than the text and
    // button.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Color(0xFF1F1F1F)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message is shown exactly as passed in, so the caller must provide readable text;
            // an empty string leaves only the spacing above the button.
            Text(
                text = message,
                color = Color(0xFFBFBFBF),
                style = MaterialTheme.typography.bodyMedium
            )
            Button(
                onClick = onRetryClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFFA64D),
                    contentColor = Color.Black
                )
            ) {
                // The label is a literal string, not a string resource like the empty state's
                // labels, so it is not localized.
                Text("Retry")
            }
        }
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterAdditionalMemoryErrorStatePreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterAdditionalMemoryErrorState(
            message = "Unable to load additional memory.",
            onRetryClick = {}
        )
    }
}
