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
 * Fixed sample feed data built only from UI models, with no network or repository involved. Every
 * value is hard-coded, so a preview built from it renders the same content each time.
 */
object AiCharacterFeedPreviewData {
    /**
     * This must stay lazy. The lambda reads profileCharacters, carouselCharacters and
     * leaderboardCharacters, which are declared further down. As `by lazy` properties, their
     * delegates are all assigned while the object initialises, and this body runs only on first
     * access, after that. If this were a plain val, it would run during initialisation, before
     * those delegates are set, and the first access to the object would fail.
     */
    val successState by lazy {
        AiCharacterFeedUiState.Success(
            title = "AI Character Feed",
            items = listOf(
                AiCharacterFeedProfileCardUiModel(
                    key = "preview-profile",
                    content =
                        AiCharacterProfileUiModel(
                            overview =
                                listOf(
                                    AiCharacterProfileOverviewItemUiModel(
                                        imageUrl = "https://picsum.photos/seed/ai-profile-1/640",
                                        title = "เรน - ผู้พิทักษ์แห่งลม",
                                        desc = "จอมเวทหนุ่มผู้ใช้พลังลมและแสงดาวปกป้องนครจากความมืด",
                                    ),
                                ),
                            details =
                                listOf(
                                    AiCharacterProfileDetailItemUiModel(
                                        title = "เรื่องเล่าประจำสัปดาห์",
                                        content = "<p>🌠 เรนใช้คาถาลมสร้างม่านพายุขับไล่ปีศาจกลางเมือง</p>\n<p>🌙 ลูมิน่าเปล่งแสงดาวเยียวยาหัวใจชาวเมืองหลังเหตุการณ์</p>",
                                    ),
                                ),
                            updatedAt = "อัปเดตล่าสุด 5 ต.ค. 2568",
                        ),
                ),
                AiCharacterFeedHeroUiModel(
                    key = "preview-hero",
                    linkUrl = "melnevex://ai-character/preview-hero",
                    name = "สำรวจตัวละคร AI",
                    description = "ค้นหาตัวละครที่ใช่สำหรับคุณ",
                    imageUrl = "https://picsum.photos/seed/ai-hero/960",
                    ctaTitle = "เริ่มสำรวจ",
                    ctaLinkUrl = "melnevex://ai-character/preview-hero/action",
                ),
                AiCharacterFeedLeaderboardUiModel(
                    key = "preview-leaderboard",
                    title = "AI Character Leaderboard",
                    linkTitle = "ดูทั้งหมด",
                    linkUrl = "melnevex://ai-character/leaderboard",
                    tabs =
                        listOf(
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-day",
                                title = "1 วัน",
                                isSelected = true,
                                linkUrl = "melnevex://ai-character/leaderboard/day",
                                days = 1,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-week",
                                title = "7 วัน",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/week",
                                days = 7,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-month",
                                title = "30 วัน",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/month",
                                days = 30,
                            ),
                            AiCharacterFeedLeaderboardTabUiModel(
                                id = "tab-all",
                                title = "ตลอดกาล",
                                isSelected = false,
                                linkUrl = "melnevex://ai-character/leaderboard/all",
                                days = 0,
                            ),
                        ),
                    tabContents =
                        mapOf(
                            "tab-day" to
                                AiCharacterFeedLeaderboardTabContent(
                                    championEntries =
                                        leaderboardCharacters.take(3).mapIndexed { index, character ->
                                            AiCharacterFeedLeaderboardChampionUiModel(
                                                key = character.id,
                                                linkUrl = character.linkUrl,
                                                rank = index + 1,
                                                displayName = character.displayName,
                                                description = character.description,
                                                imageUrl = character.imageUrl,
                                                popularCount = listOf("120.4K", "110.2K", "98.7K")[index],
                                                isOfficial = character.isOfficial,
                                                isImageAiGenerated = character.isImageAiGenerated,
                                                isImageBlurred = character.isImageBlurred,
                                            )
                                        },
                                    rankingEntries =
                                        leaderboardCharacters.drop(1).mapIndexed { index, character ->
                                            AiCharacterFeedLeaderboardEntryUiModel(
                                                key = "preview-entry-${index + 4}",
                                                linkUrl = character.linkUrl,
                                                rank = index + 4,
                                                displayName = character.displayName,
                                                description = character.description,
                                                imageUrl = character.imageUrl,
                                                popularCount = listOf("82.4K", "71.2K")[index.coerceAtMost(1)],
                                                isOfficial = character.isOfficial,
                                                isImageAiGenerated = character.isImageAiGenerated,
                                                isImageBlurred = character.isImageBlurred,
                                            )
                                        },
                                ),
                            "tab-week" to
                                AiCharacterFeedLeaderboardTabContent(
                                    championEntries = emptyList(),
                                    rankingEntries = emptyList(),
                                ),
                            "tab-month" to
                                AiCharacterFeedLeaderboardTabContent(
                                    championEntries = emptyList(),
                                    rankingEntries = emptyList(),
                                ),
                            "tab-all" to
                                AiCharacterFeedLeaderboardTabContent(
                                    championEntries = emptyList(),
                                    rankingEntries = emptyList(),
                                ),
                        ),
                    selectedTabKey = "tab-day",
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-spotlight-section",
                    linkUrl = "melnevex://ai-character/spotlight",
                    title = "Character Spotlight",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.CharacterStory,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-carousel-section",
                    linkUrl = "melnevex://ai-character/carousel",
                    title = "ตัวละครยอดนิยม",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.Carousel,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedSmartBannerUiModel(
                    key = "preview-smart-banner",
                    spacingPx = 2,
                    linkUrl = "https://character.app.example/",
                    trackingName = "dream_chat",
                    tagText = null,
                    title = "เข้าร่วมคอมมูนิตี้ Discord",
                    titleColor = "#A6ADEF",
                    subtitle = "ร่วมกิจกรรมเล่นเกมส์รับเหรียญฟรี",
                    subtitleColor = "#DDDDDD",
                    iconUrl = "https://cdn-icons-png.flaticon.com/128/5968/5968756.png",
                    topLeftBackgroundColors = listOf("#1C1C1C", "#181A35"),
                    borderColors = listOf("#5865F280", "#121212"),
                    imageUrl =
                        "https://cdn.app.example/files/responsive/asset/dream-chat/discord-alpha.png",
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-diecut-section",
                    linkUrl = "melnevex://ai-character/diecut",
                    title = "แบนเนอร์แนะนำ",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.DieCutBanner,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-diecut-section",
                    linkUrl = "melnevex://ai-character/diecut",
                    title = "แบนเนอร์แนะนำ",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.DieCutBannerColor,
                    characters = carouselCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-spotlight-section",
                    linkUrl = "melnevex://ai-character/spotlight",
                    title = "Character Spotlight",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.HorizontalCard,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-long-character-card-section",
                    linkUrl = "melnevex://ai-character/long-card",
                    title = "Long Character Card",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.LongCharacterCard,
                    characters = profileCharacters,
                ),
                AiCharacterFeedCarouselSectionUiModel(
                    key = "preview-vertical-grid-section",
                    linkUrl = "melnevex://ai-character/vertical-grid",
                    title = "Vertical Grid Section",
                    linkTitle = "ดูทั้งหมด",
                    layout = AiCharacterFeedSectionLayout.VerticalGrid,
                    characters = carouselCharacters,
                ),
            ),
        )
    }
    /**
     * These are spotlight-style characters: the story name, profile image and writer are all
     * present, and the counts are larger. The second entry passes no isImageAiGenerated. It also
     * passes no labels, so both fields take the constructor defaults.
     */
    private val profileCharacters by lazy {
        // The first character has isOfficial = true and the second has isOfficial = false, so both
        // badge states appear in the same section.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-char-1",
                linkUrl = "melnevex://ai-character/preview-char-1",
                displayName = "เคธ",
                description = "รุ่นพี่ข้างบ้านสายอบอุ่นที่พร้อมรับฟังทุกความลับของคุณ",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-spotlight-1/640",
                characterName = "IT'S REAL คุณหมอเป็นพระเอก",
                profileImageUrl = "https://picsum.photos/seed/ai-story-preview-spotlight-1/320",
                writerName = "ชื่อผู้สร้าง: อลิษา",
                popularCount = "432.7K",
                coverImageCount = "132.7K",
                badgeText = null,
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
                characterName = "รักในสายลมหนาว",
                profileImageUrl = "https://picsum.photos/seed/ai-story-preview-spotlight-2/320",
                writerName = "ชื่อผู้สร้าง: กัญญาณัฐ",
                popularCount = "245.4K",
                coverImageCount = "98.1K",
                badgeText = null,
                isOfficial = false,
                isImageBlurred = false,
            ),
        )
    }

    /**
     * Carousel characters leave characterName empty and profileImageUrl null. Layouts fed from
     * this list should therefore not need those fields.
     */
    private val carouselCharacters by lazy {
        // The first entry has a one-character description and six labels, one of them a very long
        // word. This checks label wrapping or truncation. The second entry has no labels and a
        // normal description, so both shapes show side by side.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-carousel-1",
                linkUrl = "melnevex://ai-character/preview-carousel-1",
                displayName = "ธันวา",
                description = "f",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-carousel-1/640",
                characterName = "",
                profileImageUrl = null,
                writerName = "ชื่อผู้สร้าง: พิมลพรรณ",
                popularCount = "256.0K",
                coverImageCount = "132.7K",
                badgeText = null,
                isOfficial = true,
                isImageAiGenerated = true,
                isImageBlurred = false,
                labels = listOf(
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
                characterName = "",
                profileImageUrl = null,
                writerName = "ชื่อผู้สร้าง: อัญญา",
                popularCount = "189.2K",
                coverImageCount = "124.0K",
                badgeText = null,
                isOfficial = true,
                isImageBlurred = false,
            ),
        )
    }

    /**
     * Source for both leaderboard lists. The first three items become champions. Everything after
     * the first item is reused for the ranking rows. Changing the size or order of this list
     * shifts which characters appear at ranks 4 and up.
     */
    private val leaderboardCharacters by lazy {
        // Only the first and third entries set both isImageAiGenerated and isOfficial explicitly.
        // The middle entry relies on the defaults for the AI-generated flag and labels.
        listOf(
            AiCharacterFeedCharacterUiModel(
                id = "preview-leaderboard-1",
                linkUrl = "melnevex://ai-character/preview-leaderboard-1",
                displayName = "อีเดน",
                description = "มือสืบสวนที่ใช้บทกลอนถอดรหัสทุกปริศนาในค่ำคืน",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-leaderboard-1/640",
                characterName = "",
                profileImageUrl = null,
                writerName = "ชื่อผู้สร้าง: กานต์พิชชา",
                popularCount = "160.0K",
                coverImageCount = "97.3K",
                badgeText = null,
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
                characterName = "",
                profileImageUrl = null,
                writerName = "ชื่อผู้สร้าง: ธารทิพย์",
                popularCount = "120.0K",
                coverImageCount = "87.5K",
                badgeText = null,
                isOfficial = false,
                isImageBlurred = false,
            ),
            AiCharacterFeedCharacterUiModel(
                id = "preview-leaderboard-3",
                linkUrl = "melnevex://ai-character/preview-leaderboard-3",
                displayName = "เซเรนิตี้",
                description = "สืบเชื้อสายแห่งแสงที่เดินทางข้ามจักรวาลมาปกป้องโลก",
                imageUrl = "https://picsum.photos/seed/ai-character-preview-leaderboard-3/640",
                characterName = "",
                profileImageUrl = null,
                writerName = "ชื่อผู้สร้าง: ภัสสร",
                popularCount = "86.0K",
                coverImageCount = "65.4K",
                badgeText = null,
                isOfficial = true,
                isImageBlurred = false,
            ),
        )
    }
}
