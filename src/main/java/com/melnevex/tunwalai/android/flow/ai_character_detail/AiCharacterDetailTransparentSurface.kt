/*
 * Previews the expanded character detail toolbar at 375dp wide against the preview's background
 * colour.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

// ──────────────────────────────────────────────────────────────
// Preview: Toolbar — Expanded on a transparent surface
// ──────────────────────────────────────────────────────────────

@Preview(
    name = "AiCharacterDetailToolbar — Expanded",
    showBackground = true, backgroundColor = 0xFF040404, widthDp = 375,
)
@Composable
private fun AiCharacterDetailToolbarExpandedPreview() {
    // A transparent surface lets that background show through behind the toolbar, whose callbacks
    // are all no-ops.
    Surface(color = Color.Transparent, content = aiCharacterDetailToolbarExpandedContent)
}
