package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

/** Screen without related content, opened on the role tab. */
internal val aiCharacterDetailRoleNoneScreenContent: @Composable () -> Unit = {
    var selectedTab by remember { mutableStateOf(AiCharacterDetailTab.ROLE) }
    AiCharacterDetailScreen(
        headerModel = AiCharacterDetailPreviewData.header(),
        profileModel = AiCharacterDetailPreviewData.profile(),
        relatedContentModel = AiCharacterDetailPreviewData.relatedContentNone(),
        selectedTab = selectedTab,
        onTabSelected = { selectedTab = it },
    )
}
