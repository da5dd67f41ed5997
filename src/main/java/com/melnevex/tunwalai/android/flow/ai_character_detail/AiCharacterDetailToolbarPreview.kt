package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

// ──────────────────────────────────────────────────────────────
// Toolbar — Expanded
// ──────────────────────────────────────────────────────────────

internal val aiCharacterDetailToolbarExpandedContent: @Composable () -> Unit = {
    val h = AiCharacterDetailPreviewData.header()
    AiCharacterDetailToolbar(
        toolbarState = AiCharacterDetailToolbarState.Expanded,
        characterName = h.characterName,
        selectedTab = AiCharacterDetailTab.ROLE,
        tabs = AiCharacterDetailTab.entries.toList(),
        onTabSelected = {},
        onBackClick = {}, onFollowClick = {}, onMoreOptionsClick = {},
    )
}
