/*
 * Turns feed widget records into the UI section models the character feed shows, choosing the
 * mapping by each widget's numeric type id. Most types become a carousel section whose characters
 * are converted one by one, and only the recommended-characters type can fall back to a list the
 * caller already holds. Leaderboard widgets become one content entry per tab, with each tab's
 * characters split into the top three champions and the remaining ranked entries.
 * Chat-continuation widgets take their items from the caller, not from the widget. Sections with
 * nothing to show, and unknown type ids, come back as null so the caller can drop them.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.mapper

import com.melnevex.shared.models.ai_character.feed.WidgetItem
import com.melnevex.shared.models.ai_character.feed.Character
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterItem
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedChatContinuationSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardChampionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardEntryUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabContent
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.util.Locale

object AiCharacterFeedItemUiMapper {
    /**
     * Public entry point, and the only one for widgets. A null result means the widget should not
     * be shown, either because its type id is not handled or because the chosen mapper found no
     * content. The two lists are only read by the recommended-characters and chat-continuation
     * branches.
     */
    fun mapWidget(
        widgetItem: WidgetItem,
        fallbackCharacters: List<AiCharacterFeedCharacterUiModel>?,
        chatContinuationItems: List<ChatContinuationItemUiModel>?,
    ): AiCharacterFeedItemUiModel? = mapWidgetInternal(widgetItem, fallbackCharacters, chatContinuationItems)

    /**
     * Kotlin `when` takes the first matching branch, so each type id constant must be distinct for
     * every branch to be reachable. Several types share mapCarousel and differ only in the layout
     * passed in.
     */
    private fun mapWidgetInternal(
        widgetItem: WidgetItem,
        fallbackCharacters: List<AiCharacterFeedCharacterUiModel>?,
        chatContinuationItems: List<ChatContinuationItemUiModel>?,
    ): AiCharacterFeedItemUiModel? =
        when (widgetItem.widgetTypeId) {
            DIE_CUT_WIDGET_TYPE_ID ->
                mapDieCut(widgetItem)

            DIE_CUT_WITH_COLOR_WIDGET_TYPE_ID ->
                mapDieCutWithColor(widgetItem)

            HORIZONTAL_CARD_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.HorizontalCard,
                )

            VERTICAL_GRID_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.VerticalGrid,
                )

            RECOMMENDED_CHARACTERS_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.VerticalGrid,
                    supportsLoadMore = true,
                    fallbackCharacters = fallbackCharacters,
                )

            CHARACTER_QUOTE_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.Carousel,
                )

            LONG_CHARACTER_CAROUSEL_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.LongCharacterCard,
                )

            CHARACTER_STORY_WIDGET_TYPE_ID ->
                mapCarousel(
                    widgetItem = widgetItem,
                    layout = AiCharacterFeedSectionLayout.CharacterStory,
                )

            LEADERBOARD_WIDGET_TYPE_ID ->
                mapLeaderboard(widgetItem)

            CHAT_CONTINUATION_WIDGET_TYPE_ID ->
                mapChatContinuation(
                    widgetItem = widgetItem,
                    items = chatContinuationItems,
                )

            else -> null
        }

    /**
     * The section id is the link URL, or the display name when the link is blank. It can therefore
     * be empty when both are blank, and two such sections would then share an id.
     */
    private fun mapCarousel(
        widgetItem: WidgetItem,
        layout: AiCharacterFeedSectionLayout,
        supportsLoadMore: Boolean = false,
        fallbackCharacters: List<AiCharacterFeedCharacterUiModel>? = null,
    ): AiCharacterFeedCarouselSectionUiModel? {
        // The fallback is used only when the widget itself yields no characters. For example, a
        // recommended widget with 0 characters and 8 fallback characters shows the 8 fallback
        // characters. A widget with 2 characters ignores the fallback entirely.
        val characters =
            widgetItem.characters
                .orEmpty()
                .map(::mapCharacter)
                .ifEmpty {
                    fallbackCharacters.orEmpty()
                }
        // Returning null here drops the whole section rather than rendering an empty carousel, for
        // example when both the widget list and the fallback are null.
        if (characters.isEmpty()) return null

        return AiCharacterFeedCarouselSectionUiModel(
            id = widgetItem.linkUrl.orEmpty().ifBlank { widgetItem.displayName.orEmpty() },
            linkUrl = widgetItem.linkUrl.orEmpty(),
            title = widgetItem.displayName.orEmpty(),
            actionLabel = resolveSectionActionLabel(widgetItem.subDisplayName, widgetItem.linkUrl),
            layout =
                when {
                    layout == AiCharacterFeedSectionLayout.VerticalGrid && widgetItem.widgetTypeId == DIE_CUT_WIDGET_TYPE_ID -> {
                        resolveDieCutLayout(widgetItem)
                    }

                    else -> layout
                },
            characters = characters,
            supportsLoadMore = supportsLoadMore,
        )
    }

    /**
     * This overload has no link, story or colour data. linkUrl and storyTitle are always
     * empty and backgroundColor is always null.
     */
    fun mapCharacter(character: CharacterItem): AiCharacterFeedCharacterUiModel {
        // The badge is compared in lower case, so isOfficial is true only for "exclusive" and
        // isOriginal only for "original". Any other or missing badge leaves both false. A missing
        // count is formatted as 0 rather than omitted.
        val badgeType = character.badgeType.normalizedBadgeType()
        return AiCharacterFeedCharacterUiModel(
            id = character.id.orEmpty(),
            linkUrl = "",
            displayName = character.name.orEmpty(),
            description = character.tagline.orEmpty(),
            imageUrl = character.imageUrl,
            storyTitle = "",
            storyImageUrl = character.backgroundImageUrl,
            creatorLabel = formatCreatorLabel(character.creator?.name.orEmpty()),
            chatCountLabel = NumberUtils.getShortNumberFormatted(character.chatCount ?: 0),
            messageCountLabel = NumberUtils.getShortNumberFormatted(character.messageCount ?: 0),
            backgroundColor = null,
            isOfficial = badgeType == "exclusive",
            isOriginal = badgeType == "original",
            isImageAiGenerated = character.isImageAiGenerated ?: false,
            isImageBlurred = character.isImageBlurred ?: false,
            tags = character.tags.orEmpty().mapNotNull { it.name },
        )
    }

    /**
     * Maps die-cut widgets to the plain banner layout, with no colour check.
     */
    private fun mapDieCut(widgetItem: WidgetItem): AiCharacterFeedItemUiModel? =
        mapCarousel(
            widgetItem = widgetItem,
            layout = AiCharacterFeedSectionLayout.DieCutBanner,
        )

    /**
     * Always uses the colour banner layout, whatever colours the characters carry.
     */
    private fun mapDieCutWithColor(widgetItem: WidgetItem): AiCharacterFeedItemUiModel? =
        mapCarousel(
            widgetItem = widgetItem,
            layout = AiCharacterFeedSectionLayout.DieCutBannerColor,
        )

    /**
     * The `return null` inside `ifEmpty` is a non-local return: an absent or empty tab list exits
     * mapLeaderboard entirely with no section.
     */
    private fun mapLeaderboard(widgetItem: WidgetItem): AiCharacterFeedLeaderboardUiModel? {
        val rawTabs =
            widgetItem.characterTabs.orEmpty().ifEmpty {
                return null
            }
        // A linked map keeps insertion order, so the tab contents iterate in the same order as the
        // tabs. Two tabs resolving to the same id leave only the later tab's content in the map,
        // while both tabs stay in the list.
        val tabContentMap = linkedMapOf<String, AiCharacterFeedLeaderboardTabContent>()
        // A tab with a blank link gets an id built from the widget type and the period. For
        // example, type 56 and period 7 give "56-7", and a null period gives "56-null".
        val tabs =
            rawTabs.mapIndexed { index, tab ->
                val tabId =
                    tab.linkUrl.orEmpty().ifBlank {
                        "${widgetItem.widgetTypeId}-${tab.period}"
                    }
                // Each tab's content is built up front, so switching tabs needs no further
                // mapping.
                tabContentMap[tabId] = mapLeaderboardTabContent(tab.items.orEmpty())

                // Only the first tab starts selected. This matches selectedTabId below, which also
                // takes the first tab.
                AiCharacterFeedLeaderboardTabUiModel(
                    id = tabId,
                    title = tab.title.orEmpty(),
                    isSelected = index == 0,
                    linkUrl = tab.linkUrl.orEmpty(),
                    period = tab.period ?: 0,
                )
            }
        // Since rawTabs is non-empty here, tabs is too, so this null branch is not taken in
        // practice.
        val selectedTabId = tabs.firstOrNull()?.id ?: return null

        return AiCharacterFeedLeaderboardUiModel(
            id = widgetItem.linkUrl.orEmpty().ifBlank { widgetItem.displayName.orEmpty() },
            linkUrl = widgetItem.linkUrl.orEmpty(),
            title = widgetItem.displayName.orEmpty(),
            filterLabel = resolveSectionActionLabel(widgetItem.subDisplayName, widgetItem.linkUrl),
            tabs = tabs,
            tabContents = tabContentMap,
            selectedTabId = selectedTabId,
        )
    }

    /**
     * Champions and entries both read the same list, which is split by position. With 5
     * characters, ranks 1 to 3 become champions and ranks 4 and 5 become entries. With 2
     * characters, there are 2 champions and no entries.
     */
    private fun mapLeaderboardTabContent(characters: List<Character>): AiCharacterFeedLeaderboardTabContent =
        AiCharacterFeedLeaderboardTabContent(
            champions = mapLeaderboardChampions(characters),
            entries = mapLeaderboardEntries(characters),
        )

    /**
     * The rank comes from list position, not from any score, so the incoming list must already be
     * in leaderboard order.
     */
    private fun mapLeaderboardChampions(characters: List<Character>): List<AiCharacterFeedLeaderboardChampionUiModel> =
        characters
            .take(3)
            .mapIndexed { index, character ->
                val badgeType = character.badgeType.normalizedBadgeType()
                // Unlike the carousel cards, the leaderboard shows messageCount in the coin format
                // and uses the raw creator name as the subtitle, with no label prefix.
                AiCharacterFeedLeaderboardChampionUiModel(
                    id = character.id.orEmpty(),
                    linkUrl = character.linkUrl.orEmpty(),
                    rank = index + 1,
                    displayName = character.name.orEmpty(),
                    subtitle = character.creatorName,
                    characterImageUrl = character.imageUrl,
                    coinLabel = NumberUtils.getShortNumberCoinFormat(character.messageCount ?: 0),
                    isOfficial = badgeType == "exclusive",
                    isOriginal = badgeType == "original",
                    isImageAiGenerated = character.isImageAiGenerated ?: false,
                    isImageBlurred = character.isImageBlurred ?: false,
                    tags = character.tags.orEmpty().mapNotNull { it.name },
                )
            }

    /**
     * Ranks continue after the champions. Index 0 after dropping three characters is rank 4.
     */
    private fun mapLeaderboardEntries(characters: List<Character>): List<AiCharacterFeedLeaderboardEntryUiModel> =
        characters
            .drop(3)
            .mapIndexed { index, character ->
                val badgeType = character.badgeType.normalizedBadgeType()
                // Field for field, this matches the champion mapping. Only the model type and the
                // rank offset differ.
                AiCharacterFeedLeaderboardEntryUiModel(
                    id = character.id.orEmpty(),
                    linkUrl = character.linkUrl.orEmpty(),
                    rank = index + 4,
                    displayName = character.name.orEmpty(),
                    subtitle = character.creatorName,
                    characterImageUrl = character.imageUrl,
                    coinLabel = NumberUtils.getShortNumberCoinFormat(character.messageCount ?: 0),
                    isOfficial = badgeType == "exclusive",
                    isOriginal = badgeType == "original",
                    isImageAiGenerated = character.isImageAiGenerated ?: false,
                    isImageBlurred = character.isImageBlurred ?: false,
                    tags = character.tags.orEmpty().mapNotNull { it.name },
                )
            }

    /**
     * Only the first reference story is used. Its name fills storyTitle and its image fills
     * storyImageUrl, and both are empty when there are no stories.
     */
    private fun mapCharacter(character: Character): AiCharacterFeedCharacterUiModel {
        val heroStory = character.referenceStories?.firstOrNull()
        val badgeType = character.badgeType.normalizedBadgeType()
        // A blank or missing background colour becomes null rather than an empty string. This lets
        // the UI test for the presence of a colour with a single null check.
        return AiCharacterFeedCharacterUiModel(
            id = character.id.orEmpty(),
            linkUrl = character.linkUrl.orEmpty(),
            displayName = character.name.orEmpty(),
            description = character.tagline.orEmpty(),
            imageUrl = character.imageUrl,
            storyTitle = heroStory?.name.orEmpty(),
            storyImageUrl = heroStory?.imageUrl.orEmpty(),
            creatorLabel = formatCreatorLabel(character.creatorName.orEmpty()),
            chatCountLabel = NumberUtils.getShortNumberFormatted(character.chatCount ?: 0),
            messageCountLabel = NumberUtils.getShortNumberFormatted(character.messageCount ?: 0),
            backgroundColor = character.backgroundColor.orEmpty().ifBlank { null },
            isOfficial = badgeType == "exclusive",
            isOriginal = badgeType == "original",
            isImageAiGenerated = character.isImageAiGenerated ?: false,
            isImageBlurred = character.isImageBlurred ?: false,
            tags = character.tags.orEmpty().mapNotNull { it.name },
        )
    }

    /**
     * Chat-continuation content comes only from the caller's items. The widget supplies nothing
     * but the section key.
     */
    private fun mapChatContinuation(
        widgetItem: WidgetItem,
        items: List<ChatContinuationItemUiModel>?,
    ): AiCharacterFeedChatContinuationSectionUiModel? {
        // Null and empty item lists are treated alike, and both drop the section.
        val chats = items.orEmpty()
        if (chats.isEmpty()) return null

        // Adds a third, fixed fallback, so the key is never empty even when both the link and the
        // display name are blank.
        val sectionKey =
            widgetItem.linkUrl
                .orEmpty()
                .ifBlank { widgetItem.displayName.orEmpty() }
                .ifBlank { "chat-continuation" }

        return AiCharacterFeedChatContinuationSectionUiModel(
            id = sectionKey,
            items = chats,
        )
    }

    /**
     * A blank creator gives an empty label rather than the prefix with nothing after it. Any other
     * name is prefixed with a fixed label.
     */
    private fun formatCreatorLabel(creatorName: String): String =
        if (creatorName.isBlank()) "" else "ชื่อผู้สร้าง: $creatorName"

    /**
     * Locale.ROOT makes the lower-casing independent of the device locale, so "EXCLUSIVE" always
     * becomes "exclusive". A null badge becomes an empty string, which matches no badge.
     */
    private fun String?.normalizedBadgeType(): String = orEmpty().lowercase(Locale.ROOT)

    /**
     * Picks the colour banner when at least one character has a non-blank background colour. One
     * coloured character out of ten is enough.
     */
    private fun resolveDieCutLayout(widgetItem: WidgetItem): AiCharacterFeedSectionLayout =
        if (widgetItem.characters.orEmpty().any { !it.backgroundColor.isNullOrBlank() }) {
            AiCharacterFeedSectionLayout.DieCutBannerColor
        } else {
            AiCharacterFeedSectionLayout.DieCutBanner
        }

    /**
     * A section without a link never gets an action label, even when it has a sub display name.
     * With a link, a non-blank sub display name is used, otherwise a fixed default label.
     */
    private fun resolveSectionActionLabel(
        subDisplayName: String?,
        linkUrl: String?,
    ): String? =
        when {
            linkUrl.orEmpty().isBlank() -> null
            subDisplayName.orEmpty().isNotBlank() -> subDisplayName
            else -> "ดูทั้งหมด"
        }

    /**
     * These ids are matched against WidgetItem.widgetTypeId in mapWidgetInternal. Each value must
     * stay unique so that no branch shadows another.
     */
    private const val DIE_CUT_WIDGET_TYPE_ID = 57
    private const val HORIZONTAL_CARD_WIDGET_TYPE_ID = 61
    private const val VERTICAL_GRID_WIDGET_TYPE_ID = 62
    private const val DIE_CUT_WITH_COLOR_WIDGET_TYPE_ID = 63
    private const val RECOMMENDED_CHARACTERS_WIDGET_TYPE_ID = 58
    private const val LEADERBOARD_WIDGET_TYPE_ID = 56
    private const val CHAT_CONTINUATION_WIDGET_TYPE_ID = 55
    private const val LONG_CHARACTER_CAROUSEL_WIDGET_TYPE_ID = 64
    private const val CHARACTER_QUOTE_WIDGET_TYPE_ID = 60
    private const val CHARACTER_STORY_WIDGET_TYPE_ID = 59
}
