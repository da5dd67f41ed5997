package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Preview frame for the related-content previews: the content stacked in a Column on the same
 * dark 0xFF121212 surface the section's own previews use.
 */
@Composable
internal fun PreviewComposeColumn(content: @Composable ColumnScope.() -> Unit) {
    Surface(color = Color(0xFF121212)) {
        Column(content = content)
    }
}
