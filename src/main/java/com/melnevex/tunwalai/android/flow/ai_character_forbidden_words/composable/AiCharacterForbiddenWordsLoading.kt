/*
 * Shows one progress spinner centred in all available space as the forbidden-words loading state,
 * taking only an optional modifier.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Loading indicator for forbidden words list.
 */
@Composable
fun AiCharacterForbiddenWordsLoading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The colour is a fixed ARGB literal, so it ignores the MaterialTheme colour scheme.
        CircularProgressIndicator(color = Color(0xFFFFA64D))
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsLoadingPreview() {
    // Both previews force a dark scheme, and the spinner keeps the same hard-coded colour in day
    // and night modes.
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterForbiddenWordsLoading()
    }
}
