/*
 * Shows the character detail screen as an interactive preview. It feeds the screen fixed sample
 * header, profile and related-content data, and keeps the selected tab in local state so tapping a
 * tab switches it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

@Preview
@Composable
fun AiCharacterDetailScreenPreview() {
    // The preview starts on CHARACTER_INFO. remember keeps the choice across recompositions, and
    // onTabClick writes the new tab here so the screen redraws with it.
    var selectedTab by remember { mutableStateOf(AiCharacterDetailTab.CHARACTER_INFO) }
    AiCharacterDetailScreen(
        headerModel = AiCharacterDetailPreviewData.header(),
        profileModel = AiCharacterDetailPreviewData.profile(),
        relatedContentModel = AiCharacterDetailPreviewData.relatedContent(),
        selectedTab = selectedTab,
        onTabClick = { selectedTab = it },
    )
}
