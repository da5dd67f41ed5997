/*
 * Turns a leaderboard feed item into a lazy-list item body and maps the section's four
 * interactions onto three callbacks. See-all sends the selected link and title, and a tab click
 * sends the section id with the tab. Champion clicks and entry clicks both open character detail
 * by id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel

internal class AiCharacterFeedLeaderboardItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onSectionSeeAllClick: (String, String) -> Unit,
    private val onLeaderboardTabClick: (String, AiCharacterFeedLeaderboardTabUiModel) -> Unit,
    private val onOpenCharacterDetail: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The item must be an AiCharacterFeedLeaderboardUiModel, or the cast throws.
        AiCharacterFeedLeaderboard(
            section = item as AiCharacterFeedLeaderboardUiModel,
            onSeeAllClick = {
                with(item as AiCharacterFeedLeaderboardUiModel) {
                    // A null or blank link means the see-all click is dropped.
                    val linkUrl = selectedSeeAllLinkUrl
                    if (!linkUrl.isNullOrBlank()) {
                        // The selected tab's title is reported when it is present; otherwise the
                        // section title is used.
                        onSectionSeeAllClick(linkUrl, selectedTabTitle ?: title)
                    }
                }
            },
            onTabClick = { tab ->
                onLeaderboardTabClick((item as AiCharacterFeedLeaderboardUiModel).id, tab)
            },
            onChampionClick = { champion ->
                onOpenCharacterDetail(champion.id)
            },
            onCharacterClick = { entry ->
                onOpenCharacterDetail(entry.id)
            }
        )
    }
}
