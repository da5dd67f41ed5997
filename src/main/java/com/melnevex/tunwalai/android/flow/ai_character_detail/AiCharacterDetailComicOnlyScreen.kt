package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

/** Screen with comic-only related content, opened on the related-story tab. */
internal val aiCharacterDetailComicOnlyScreenContent: @Composable () -> Unit = {
    var selectedTab by remember { mutableStateOf(AiCharacterDetailTab.RELATED_STORY) }
    AiCharacterDetailScreen(
        headerModel = AiCharacterDetailPreviewData.header(),
        profileModel = AiCharacterDetailPreviewData.profile(),
        relatedContentModel = AiCharacterDetailPreviewData.relatedContentComicOnly(),
        selectedTab = selectedTab,
        onTabSelected = { selectedTab = it },
    )
}
