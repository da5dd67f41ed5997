/*
 * Renders AiCharacterDetailScreen with the header, profile and related content from
 * AiCharacterDetailPreviewData. It opens on the ROLE tab and keeps the chosen tab in local state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

internal object AiCharacterDetailLambda24 {
    @Composable
    operator fun invoke() {
        // remember keeps the selected tab across recompositions. Without it, each recomposition
        // would reset the tab to ROLE after the user switched away.
        var selectedTab by remember { mutableStateOf(AiCharacterDetailTab.ROLE) }
        AiCharacterDetailScreen(
            headerModel = AiCharacterDetailPreviewData.header(),
            roleModel = AiCharacterDetailPreviewData.profile(),
            relatedContent = AiCharacterDetailPreviewData.relatedContent(),
            selectedTab = selectedTab,
            onTabSelected = { selectedTab = it },
        )
    }
}
