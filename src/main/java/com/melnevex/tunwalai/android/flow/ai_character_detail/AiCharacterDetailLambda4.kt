/*
 * Renders AiCharacterDetailScreen from AiCharacterDetailPreviewData in the same way as
 * AiCharacterDetailLambda24. Here the first selected tab is RELATED_STORY rather than ROLE.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

internal object AiCharacterDetailLambda4 {
    @Composable
    operator fun invoke() {
        // Only the initial value differs. After a tap, onTabSelected stores the new tab, and the
        // remembered state carries it across recompositions.
        var selectedTab by remember { mutableStateOf(AiCharacterDetailTab.RELATED_STORY) }
        AiCharacterDetailScreen(
            headerModel = AiCharacterDetailPreviewData.header(),
            roleModel = AiCharacterDetailPreviewData.profile(),
            relatedContent = AiCharacterDetailPreviewData.relatedContent(),
            selectedTab = selectedTab,
            onTabSelected = { selectedTab = it },
        )
    }
}
