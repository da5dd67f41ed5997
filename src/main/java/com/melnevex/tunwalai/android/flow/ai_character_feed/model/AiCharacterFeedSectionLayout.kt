package com.melnevex.tunwalai.android.flow.ai_character_feed.model

/**
 * How a feed section lays out its items.
 */
enum class AiCharacterFeedSectionLayout {
    Carousel,
    HorizontalCard,
    LongCharacterCard,
    VerticalGrid,
    CharacterStory,
    DieCutBanner,
    DieCutBannerColor,
    Grid,
}
