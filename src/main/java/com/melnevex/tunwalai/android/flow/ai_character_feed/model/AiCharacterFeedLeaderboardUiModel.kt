/*
 * Models one leaderboard feed item whose tabs map by id to their content; getters derive the
 * selected tab, content and see-all link from selectedTabId, and withSelectedTab returns an
 * updated copy.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.model

data class AiCharacterFeedLeaderboardUiModel(
    val id: String,
    val linkUrl: String,
    val title: String,
    val filterLabel: String?,
    val tabs: List<AiCharacterFeedLeaderboardTabUiModel>,
    val tabContents: Map<String, AiCharacterFeedLeaderboardTabContent>,
    val selectedTabId: String,
) : AiCharacterFeedItemUiModel {

    val selectedTab: AiCharacterFeedLeaderboardTabUiModel?
        get() = tabs.firstOrNull { it.id == selectedTabId }

    /**
     * An id with no entry in tabContents yields empty content instead of null.
     */
    val selectedTabContent: AiCharacterFeedLeaderboardTabContent
        get() = tabContents[selectedTabId] ?: AiCharacterFeedLeaderboardTabContent(emptyList(), emptyList())

    /**
     * Uses the selected tab's link; a null or blank one falls back to linkUrl, and a blank linkUrl
     * gives null.
     */
    val selectedSeeAllLinkUrl: String?
        get() = selectedTab?.linkUrl.takeUnless { it.isNullOrBlank() } ?: linkUrl.takeIf { it.isNotBlank() }

    val selectedTabTitle: String?
        get() = selectedTab?.title.takeUnless { it.isNullOrBlank() }

    val hasSeeAllLink: Boolean
        get() = !selectedSeeAllLinkUrl.isNullOrBlank()

    // Tabs without content are not selectable; the model is returned unchanged.
    fun withSelectedTab(tabId: String): AiCharacterFeedLeaderboardUiModel {
        if (tabId !in tabContents) {
            return this
        }
        return copy(
            selectedTabId = tabId,
            tabs = tabs.map { it.copy(isSelected = it.id == tabId) },
        )
    }
}
