/*
 * Renders the settings bottom sheet once, passing the fixed positional arguments false and true.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.runtime.Composable

@Composable
internal fun AiCharacterSearchSettingsBottomSheetPreviewContent() {
    AiCharacterSearchSettingsBottomSheet(false, true)
}
