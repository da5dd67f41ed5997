/*
 * Previews the detail toolbar in its Collapsed state. It uses the sample character name, selects
 * ROLE and leaves every click handler as a no-op.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

@Preview
@Composable
fun AiCharacterDetailToolbarCollapsed() {
    AiCharacterDetailToolbar(
        toolbarState = AiCharacterDetailToolbarState.Collapsed,
        characterName = AiCharacterDetailPreviewData.header().characterName,
        selectedTab = AiCharacterDetailTab.ROLE,
        availableTabs = AiCharacterDetailTab.entries.toList(),
        onTabClick = {},
        onBackClick = {},
        onMoreClick = {},
        onSaveClick = {},
    )
}
