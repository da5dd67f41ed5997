/*
 * Renders the placeholder shown when there are no forbidden words: a dashed, rounded box with a
 * title and a pill-shaped button for adding the first word. It keeps no state. The caller decides
 * through enabled whether adding is allowed and handles the tap through onAddClick. The private
 * preview wraps it in a dark Material color scheme.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.extension.dashedBorder

@Composable
fun AiCharacterForbiddenWordsEmptyState(
    enabled: Boolean,
    onAddClick: () -> Unit,
) {
    // The padding comes after dashedBorder in the chain, so the border spans the whole column and
    // the 18 dp side and 48 dp vertical inset applies only to the content inside it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .dashedBorder(
                    color = darkColorResource(R.color.colorGray400),
                    strokeWidth = 1.dp,
                    cornerRadius = 24.dp,
                    intervals = floatArrayOf(10f, 6f)
                )
                .padding(horizontal = 18.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            text = stringResource(R.string.ai_character_forbidden_words_empty_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900),
        )

        // When enabled is false, Button ignores taps and uses its default disabled container
        // color, since only the enabled colors are overridden here. The 999 dp radius is larger
        // than half of a normal button height, so Compose clamps it and the button draws as a full
        // pill.
        Button(
            onClick = onAddClick,
            enabled = enabled,
            shape = RoundedCornerShape(999.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = darkColorResource(R.color.colorTunwalai700),
                    contentColor = Color.Black,
                ),
        ) {
            // The label color is set directly to black, so it stays black even while the button is
            // disabled.
            Text(
                text = stringResource(R.string.ai_character_forbidden_words_add_first),
                color = Color.Black,
            )
        }
    }
}

// Second preview renders in night mode (uiMode 32)
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = 32)
@Composable
private fun AiCharacterForbiddenWordsEmptyStatePreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterForbiddenWordsEmptyState(
            enabled = true,
            onAddClick = {},
        )
    }
}
