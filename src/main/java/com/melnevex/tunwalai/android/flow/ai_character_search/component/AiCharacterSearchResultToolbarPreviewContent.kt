/*
 * Shows the search result toolbar once, with fixed sample inputs, for previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AiCharacterSearchResultToolbarPreviewContent() {
    // With a single child, the Top and Start settings simply pin the toolbar to the top-left of
    // the padded column; they affect spacing only if more samples are added.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed sample values: 100 results and a tag with 3 characters, inside a full-width
        // column padded 16dp.
        AiCharacterSearchResultToolbar(
            resultCount = 100,
            tag = "แท็กตัวละคร",
            tagCount = 3
        )
    }
}
