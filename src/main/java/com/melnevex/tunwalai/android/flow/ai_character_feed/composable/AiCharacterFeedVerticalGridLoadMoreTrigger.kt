/*
 * Requests more characters for a vertical-grid section at most once per character count. invoke
 * maps a load-more key to its section and fires onSectionLoadMore when the section is Idle with a
 * new count. It clears the section's record at End.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.verticalGridLoadMoreKey
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLoadMoreState

internal class AiCharacterFeedVerticalGridLoadMoreTrigger(
    private val triggeredCounts: SnapshotStateMap<String, Int>,
    private val onSectionLoadMore: (String) -> Unit,
    private val latestSections: State<Map<String, AiCharacterFeedCarouselSectionUiModel>>,
) {
    suspend operator fun invoke(key: String?) {
        if (key == null) return
        // Reads the State on each call, so the lookup sees the current sections. A null key, or a
        // key with no match, does nothing.
        val entry = latestSections.value.entries.firstOrNull { (sectionId, _) ->
            verticalGridLoadMoreKey(sectionId) == key
        } ?: return
        val sectionUiModel = entry.value
        val sectionId = sectionUiModel.id
        val itemCount = sectionUiModel.characters.size
        val triggeredCount = triggeredCounts[sectionId]

        if (
            sectionUiModel.loadMoreState is AiCharacterFeedLoadMoreState.Idle &&
            // Request at most once per character count, so a section asks again
            // only after new characters have been appended.
            (triggeredCount == null || triggeredCount != itemCount)
        ) {
            // Example: a section has 20 characters, is Idle and has no record, so this stores 20
            // and requests more. A repeat call at 20 is skipped. After growth to 40 and a return
            // to Idle, it requests again.
            triggeredCounts[sectionId] = itemCount
            onSectionLoadMore(sectionId)
        }

        if (sectionUiModel.loadMoreState is AiCharacterFeedLoadMoreState.End) {
            triggeredCounts.remove(sectionId)
        }
    }
}
