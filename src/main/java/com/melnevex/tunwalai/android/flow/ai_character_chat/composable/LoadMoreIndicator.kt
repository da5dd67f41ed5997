/*
 * Draws one small white circular spinner, centred in a full-width strip with 8dp of padding above
 * and below it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The spinner above the messages while an older page is loading.
 */
@Composable
internal fun LoadMoreIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the width and padding are always added after anything
    // the caller sets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the indicator spins with no end.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    }
}
