/*
 * Shows two AiCharacterImageUpload samples stacked 24dp apart in a padded column, one with no
 * image URL and one with a remote URL, so both states can be compared in one preview.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val aiCharacterImageUploadPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null imageUrl covers the empty state, and the width-filling square (aspect ratio 1f)
        // shows how that state scales with its parent.
        AiCharacterImageUpload(
            imageUrl = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
        )
        AiCharacterImageUpload(
            imageUrl = "https://picsum.photos/200",
            modifier = Modifier
                .size(120.dp),
        )
    }
}
