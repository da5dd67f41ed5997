/*
 * Builds a single fixed AiCharacterFeedUiState.Success from hard-coded sample values, exposed
 * through successState. It holds eleven feed items: a profile card, a hero, a leaderboard, a smart
 * banner and seven carousel sections, each section using a different AiCharacterFeedSectionLayout.
 * Three private character lists supply the character content. profileCharacters and
 * carouselCharacters are handed whole to the carousel sections. leaderboardCharacters is mapped
 * into ranked leaderboard rows. Every property is lazy, so reading successState builds the lists
 * the first time it runs, and later reads return the same objects because nothing here is
 * reassigned.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.previews

import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedHeroUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardChampionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardEntryUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabContent
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedProfileCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedUiState

/**
 * A Kotlin object is a single instance, so all callers share the values built here. Each property
 * uses the default lazy mode, which is synchronized. Each value is therefore built once, on its
 * first read from any thread, and cached after that. Only successState is public. The three
 * character lists are private and reachable only through the items that successState builds from
 * them.
 */
object AiCharacterFeedPreviewData {
    /**
     * This must stay lazy. Its lambda reads profileCharacters, carouselCharacters and
     * leaderboardCharacters, and those are declared further down. Object properties are
     * initialized top to bottom, so an eager val here would run before the lazy delegates below
     * exist. With lazy, the lambda runs only on first access, after the object has finished
     * initializing, and the result is cached.
     */
    val successState by lazy {
        // Items keep this list order: profile card, hero, leaderboard, CharacterStory section,
        // Carousel section, smart banner, DieCutBanner, DieCutBannerColor, HorizontalCard,
        // LongCharacterCard and VerticalGrid. The seven sections pass the same list instances, so
        // editing one character list changes several sections at once. The two DieCut sections
        // share an id, link and title, and differ only in layout. The CharacterStory and
        // HorizontalCard sections pair up in the same way. The smart banner gives its colours as
        // hex strings, with background and border each as a two-entry list.
        AiCharacterFeedUiState.Success(
            toolbarTitle = "AI Character Feed",
            items = listOf(
                AiCharacterFeedProfileCardUiModel(
                    id = "preview-profile",
                    profile =
                        AiCharacterProfileUiModel(
                            overviewProfiles =
                                listOf(
                                    AiCharacterProfileOverviewItemUiModel(
                                        profileImageUrl = "https://picsum.photos/seed/ai-profile-1/640",
                                        title = "เรน - ผู้พิทักษ์แห่งลม",
                                        description = "จอมเวทหนุ่มผู้ใช้พลังลมและแสงดาวปกป้องนครจากความมืด",
                                    ),
                                ),
                            detailItems =
                                listOf(
                                    AiCharacterProfileDetailItemUiModel(
                                        title = "เรื่องเล่าประจำสัปดาห์",
                                        contentHtml = "<p>🌠 เรนใช้คาถาลมสร้างม่านพายุขับไล่ปีศาจกลางเมือง</p>\n<p>🌙 ลูมิน่าเปล่งแสงดาวเยียวยาหัวใจชาวเมืองหลังเหตุการณ์</p>",
                                    ),
                                ),
                            lastUpdatedLabel = "อัปเดตล่าสุด 5 ต.ค. 2568",
                        ),
                ),
                AiCharacterFeedHeroUiModel(
                    id = "preview-hero",
                    linkUrl = "melnevex://ai-character/preview-hero",
                    title = "สำรวจตัวละคร AI",
                    subtitle = "ค้นหาตัวละครที่ใช่สำหรับคุณ",
                    backgroundImageUrl = "https://picsum.photos/seed/ai-hero/960",
                    primaryActionLabel = "เริ่มสำรวจ",
                    primaryActionLinkUrl = "melnevex://ai-character/preview-hero/action",
                ),
                AiCharacterFeedLeaderboardUiModel(
                    id = "preview-leaderboard",
                    title = "AI Character Leaderboard",
                    filterLabel = "ดูทั้งหมด",
                    linkUrl = "melnevex://ai-character/leaderboard",
                    tabs =
                        listOf(
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-day",
                                title = "1 วัน",
                                isSelected = true,
                                linkUrl = "melnevex://ai-character/leaderboard/day",
                                period = 1,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-week",
                                title = "7 วัน",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/week",
                                period = 7,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-month",
                                title = "30 วัน",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/month",
                                period = 30,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-all",
                                title = "ตลอดกาล",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/all",
                                period = 0,
                            ),
                        ),
                    tabContents =
                        mapOf(
                            "tab-day" to
                                AiCharacterFeedLeaderboardTabContent(
                                    champions =
                                        leaderboardCharacters.take(3).mapIndexed { index, character ->
                                            AiCharacterFeedLeaderboardChampionUiModel(
                                                id = character.id,
                                                linkUrl = character.linkUrl,
                                                rank = index + 1,
                                                displayName = character.displayName,
                                                subtitle = character.description,
                                                characterImageUrl = character.imageUrl,
                                                coinLabel = listOf("120.4K", "110.2K", "98.7K")[index],
                                                isOfficial = character.isOfficial,
                                                isImageAiGenerated = character.isImageAiGenerated,
                                                isImageBlurred = character.isImageBlurred,
                                            )
                                        },
                                    entries =
                                        leaderboardCharacters.drop(1).mapIndexed { index, character ->
                                            AiCharacterFeedLeaderboardEntryUiModel(
                                                id = "preview-entry-${index + 4}",
                                                linkUrl = character.linkUrl,
                                                rank = index + 4,
                                                displayName = character.displayName,
                                                subtitle = character.description,
                                                characterImageUrl = character.imageUrl,
                                                coinLabel = listOf("82.4K", "71.2K")[index.coerceAtMost(1)],
                                                isOfficial = character.isOfficial,
                                                isImageAiGenerated = character.isImageAiGenerated,
                                                isImageBlurred = character.isImageBlurred,
                                            )
                                        },
                                ),
                            "tab-week" to
                                AiCharacterFeedLeaderboardTabContent(
                                    champions = emptyList(),
                                    entries = emptyList(),
                                ),
                            "tab-month" to
                                AiCharacterFeedLeaderboardTabContent(
                                    champions = emptyList(),
                                    entries = emptyList(),
                                ),
                            "tab-all" to
                                AiCharacterFeedLeaderboardTabContent(
                                    champions = emptyList(),
                                    entries = emptyList(),
                                ),
                        ),
                    selectedTabId = "tab-day",
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-spotlight-section",
                    linkUrl = "melnevex://ai-character/spotlight",
                    title = "Character Spotlight",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.CharacterStory,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-carousel-section",
                    linkUrl = "melnevex://ai-character/carousel",
                    title = "ตัวละครยอดนิยม",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.Carousel,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedSmartBannerUiModel(
                    id = "preview-smart-banner",
                    injectIndex = 2,
                    actionUrl = "https://character.app.example/",
                    urlType = "dream_chat",
                    missionId = null,
                    title = "เข้าร่วมคอมมูนิตี้ Discord",
                    titleColorHex = "#A6ADEF",
                    detail = "ร่วมกิจกรรมเล่นเกมส์รับเหรียญฟรี",
                    detailColorHex = "#DDDDDD",
                    badgeUrl = "https://cdn-icons-png.flaticon.com/128/5968/5968756.png",
                    backgroundColors = listOf("#1C1C1C", "#181A35"),
                    borderColors = listOf("#5865F280", "#121212"),
                    trailingImageUrl =
                        "https://cdn.app.example/files/responsive/asset/dream-chat/discord-alpha.png",
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-diecut-section",
                    linkUrl = "melnevex://ai-character/diecut",
                    title = "แบนเนอร์แนะนำ",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.DieCutBanner,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-diecut-section",
                    linkUrl = "melnevex://ai-character/diecut",
                    title = "แบนเนอร์แนะนำ",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.DieCutBannerColor,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-spotlight-section",
                    linkUrl = "melnevex://ai-character/spotlight",
                    title = "Character Spotlight",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.HorizontalCard,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-long-character-card-section",
                    linkUrl = "melnevex://ai-character/long-card",
                    title = "Long Character Card",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.LongCharacterCard,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    id = "preview-vertical-grid-section",
                    linkUrl = "melnevex://ai-character/vertical-grid",
                    title = "Vertical Grid Section",
                    actionLabel = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.VerticalGrid,
                    characters = carouselCharacters,
                ),
            ),
        )
    }
    /**
     * Passed whole as the characters of three sections: the CharacterStory, HorizontalCard and
     * LongCharacterCard layouts. A change to this list shows up in all three. These are the only
     * characters given a non-empty storyTitle and a storyImageUrl, so they are the ones that
     * exercise story content.
     */
    private val profileCharacters by lazy {
        // The first character sets every flag explicitly. The second omits isImageAiGenerated and
        // tags, so it takes whatever defaults the AiCharacterFeedCharacterUiModel constructor
        // declares for them. Both have a null backgroundColor. That means any colour-dependent
        // rendering of these sections sees only the null case here.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-char-1",
                linkUrl = "melnevex://ai-character/preview-char-1",
                displayName = "เคธ",
                description = "รุ่นพี่ข้างบ้านสายอบอุ่นที่พร้อมรับฟังทุกความลับของคุณ",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-spotlight-1/640",
                storyTitle = "IT'S REAL คุณหมอเป็นพระเอก",
                storyImageUrl = "https://picsum.photos/seed/ai-story-preview-spotlight-1/320",
                creatorLabel = "ชื่อผู้สร้าง: อลิษา",
                chatCountLabel = "432.7K",
                messageCountLabel = "132.7K",
                backgroundColor = null,
                isOfficial = true,
                isImageAiGenerated = true,
                isImageBlurred = false,
            ),
            AiCharacterFeedCharacterUiModel(
                id = "preview-char-2",
                linkUrl = "melnevex://ai-character/preview-char-2",
                displayName = "ลมหนาว",
                description = "ตัวละครที่มีเสน่ห์ลึกลับพร้อมเรื่องเล่าที่น่าติดตามอีกมากมาย",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-spotlight-2/640",
                storyTitle = "รักในสายลมหนาว",
                storyImageUrl = "https://picsum.photos/seed/ai-story-preview-spotlight-2/320",
                creatorLabel = "ชื่อผู้สร้าง: กัญญาณัฐ",
                chatCountLabel = "245.4K",
                messageCountLabel = "98.1K",
                backgroundColor = null,
                isOfficial = false,
                isImageBlurred = false,
            ),
        )
    }

    /**
     * Passed whole as the characters of four sections: the Carousel, DieCutBanner,
     * DieCutBannerColor and VerticalGrid layouts. A change to this list therefore reaches all
     * four. Both entries have an empty storyTitle and a null storyImageUrl, unlike
     * profileCharacters.
     */
    private val carouselCharacters by lazy {
        // The first character carries six tags, one of them far longer than the rest, and a
        // one-character description. This gives the layouts both crowded and near-empty text. The
        // second omits isImageAiGenerated and tags, so it falls back to the constructor defaults.
        // That lets the same sections show one character with tags and one without.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-carousel-1",
                linkUrl = "melnevex://ai-character/preview-carousel-1",
                displayName = "ธันวา",
                description = "f",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-carousel-1/640",
                storyTitle = "",
                storyImageUrl = null,
                creatorLabel = "ชื่อผู้สร้าง: พิมลพรรณ",
                chatCountLabel = "256.0K",
                messageCountLabel = "132.7K",
                backgroundColor = null,
                isOfficial = true,
                isImageAiGenerated = true,
                isImageBlurred = false,
                tags = listOf(
                    "ไอดอล",
                    "สตรีมเมอร์ซึนเดเอร์ซึนเดเอร์ซึนเดเอร์",
                    "ซึนเดเอร์",
                    "โรแมนติก",
                    "คอมเมดี้",
                    "มหาลัย",
                ),
            ),
            AiCharacterFeedCharacterUiModel(
                id = "preview-carousel-2",
                linkUrl = "melnevex://ai-character/preview-carousel-2",
                displayName = "เรน",
                description = "จอมเวทหนุ่มผู้ปกป้องนครด้วยพลังลมและแสงดาว",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-carousel-2/640",
                storyTitle = "",
                storyImageUrl = null,
                creatorLabel = "ชื่อผู้สร้าง: อัญญา",
                chatCountLabel = "189.2K",
                messageCountLabel = "124.0K",
                backgroundColor = null,
                isOfficial = true,
                isImageBlurred = false,
            ),
        )
    }

    /**
     * Feeds only the tab-day content of the leaderboard in successState. Champions come from
     * take(3) and are ranked index + 1, so these three characters get ranks 1, 2 and 3. Each
     * champion takes the coin label at the same index of a three-element list; for example,
     * preview-leaderboard-3 gets rank 3 and "98.7K". take(3) never yields more than three items,
     * so that lookup stays in range if this list grows. A list shorter than three just gives fewer
     * champions.
     */
    private val leaderboardCharacters by lazy {
        // Entries come from drop(1), so preview-leaderboard-2 and -3 appear again as entries at
        // index 0 and 1. That gives them ranks 4 and 5 and ids preview-entry-4 and
        // preview-entry-5. The coin label index is capped by coerceAtMost(1), so a third entry
        // would reuse "71.2K" instead of reading past the two-element list. The tab-week,
        // tab-month and tab-all keys map to empty champion and entry lists. Only tab-day, which is
        // both flagged isSelected and named by selectedTabId, has rows. The four tabs carry
        // periods 1, 7, 30 and 0.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-leaderboard-1",
                linkUrl = "melnevex://ai-character/preview-leaderboard-1",
                displayName = "อีเดน",
                description = "มือสืบสวนที่ใช้บทกลอนถอดรหัสทุกปริศนาในค่ำคืน",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-leaderboard-1/640",
                storyTitle = "",
                storyImageUrl = null,
                creatorLabel = "ชื่อผู้สร้าง: กานต์พิชชา",
                chatCountLabel = "160.0K",
                messageCountLabel = "97.3K",
                backgroundColor = null,
                isOfficial = false,
                isImageAiGenerated = true,
                isImageBlurred = false,
            ),
            AiCharacterFeedCharacterUiModel(
                id = "preview-leaderboard-2",
                linkUrl = "melnevex://ai-character/preview-leaderboard-2",
                displayName = "ลูคัส",
                description = "อัศวินหนุ่มผู้ภักดีพร้อมยืนเคียงข้างในทุกศึก",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-leaderboard-2/640",
                storyTitle = "",
                storyImageUrl = null,
                creatorLabel = "ชื่อผู้สร้าง: ธารทิพย์",
                chatCountLabel = "120.0K",
                messageCountLabel = "87.5K",
                backgroundColor = null,
                isOfficial = false,
                isImageBlurred = false,
            ),
            AiCharacterFeedCharacterUiModel(
                id = "preview-leaderboard-3",
                linkUrl = "melnevex://ai-character/preview-leaderboard-3",
                displayName = "เซเรนิตี้",
                description = "สืบเชื้อสายแห่งแสงที่เดินทางข้ามจักรวาลมาปกป้องโลก",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-leaderboard-3/640",
                storyTitle = "",
                storyImageUrl = null,
                creatorLabel = "ชื่อผู้สร้าง: ภัสสร",
                chatCountLabel = "86.0K",
                messageCountLabel = "65.4K",
                backgroundColor = null,
                isOfficial = true,
                isImageBlurred = false,
            ),
        )
    }
}
