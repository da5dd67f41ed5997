/*
 * Renders AiCharacterDetailScreen from preview data with novel-only related content, opening on
 * the RELATED_STORY tab. The selected tab lives in remembered state, so onTabChange writes the new
 * value and recomposition shows it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

/**
 * The lambda is built once, when this object is first accessed, and then reused on every
 * reference.
 */
internal object ComposableSingletonsAiCharacterDetailActivityKt6 {
    // Preview content: detail screen with novel-only related content
    @JvmField
    val lambda14: @Composable () -> Unit = {
        val selectedTab = remember { mutableStateOf(AiCharacterDetailTab.RELATED_STORY) }
        AiCharacterDetailScreen(
            header = AiCharacterDetailPreviewData.header(),
            profile = AiCharacterDetailPreviewData.profile(),
            relatedContent = AiCharacterDetailPreviewData.relatedContentNovelOnly(),
            selectedTab = selectedTab.value,
            onTabChange = { selectedTab.value = it }
        )
    }
}
