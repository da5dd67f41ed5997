/*
 * Models each row of a single list for a character detail screen as one variant of a sealed type,
 * so code handling a row must cover the header, tab bar and every section variant. Each row
 * exposes a string key and the tab it belongs to. Most variants also carry a top padding alongside
 * their section model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailsSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

sealed interface AiCharacterDetailListItem {
    /**
     * Each variant sets a fixed literal key, except RelatedContent, whose key includes its index.
     */
    val key: String
    /**
     * Null for Header and TabBar; each other variant names exactly one tab: ROLE for Overview,
     * CHARACTER_INFO for Details and LastUpdated, RELATED_STORY for RelatedUsers, RelatedContent
     * and CreatorCharacters.
     */
    val associatedTab: AiCharacterDetailTab?

    data class Header(val uiModel: AiCharacterHeaderUiModel) : AiCharacterDetailListItem {
        override val key: String = "header"
        override val associatedTab: AiCharacterDetailTab? = null
    }

    data class Overview(
        val uiModel: AiCharacterProfileOverviewSectionUiModel,
        val topPadding: Dp
    ) : AiCharacterDetailListItem {
        override val key: String = "overview"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.ROLE
    }

    data class Details(
        val uiModel: AiCharacterProfileDetailsSectionUiModel,
        val topPadding: Dp
    ) : AiCharacterDetailListItem {
        override val key: String = "details"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.CHARACTER_INFO
    }

    data class LastUpdated(
        val label: String,
        val topPadding: Dp
    ) : AiCharacterDetailListItem {
        override val key: String = "last_updated"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.CHARACTER_INFO
    }

    data class RelatedUsers(
        val uiModel: AiCharacterRelatedUserSectionUiModel,
        val topPadding: Dp
    ) : AiCharacterDetailListItem {
        override val key: String = "related_users"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.RELATED_STORY
    }

    data class RelatedContent(
        val uiModel: AiCharacterRelatedContentSectionUiModel,
        val topPadding: Dp,
        val index: Int
    ) : AiCharacterDetailListItem {
        /**
         * Indices 0 and 1 yield "related_content_0" and "related_content_1", so these rows differ
         * in key only when their indices differ.
         */
        override val key: String = "related_content_$index"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.RELATED_STORY
    }

    data class CreatorCharacters(
        val uiModel: AiCharacterCreatorCharactersSectionUiModel?,
        val isLoading: Boolean,
        val topPadding: Dp
    ) : AiCharacterDetailListItem {
        override val key: String = "creator_characters"
        override val associatedTab: AiCharacterDetailTab = AiCharacterDetailTab.RELATED_STORY
    }

    /**
     * Like Header, this row belongs to no tab; it carries the list of tabs to show instead.
     */
    data class TabBar(
        val tabs: List<AiCharacterDetailTab>
    ) : AiCharacterDetailListItem {
        override val key: String = "tab_bar"
        override val associatedTab: AiCharacterDetailTab? = null
    }
}
