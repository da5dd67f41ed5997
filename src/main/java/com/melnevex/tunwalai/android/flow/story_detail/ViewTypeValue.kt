package com.melnevex.tunwalai.android.flow.story_detail

/**
 * The RecyclerView view types of the story, comic and video detail lists. Each [value] is distinct
 * and not negative, so none collides with [ViewType.Undefine] (-1).
 */
enum class ViewTypeValue(val value: Int) {
    HEADER(0),
    KEYWORDS(1),
    CONTENT_WARNING(2),
    LATEST(3),
    CHAPTER_PROMOTION(4),
    CHAPTER_HEADER(5),
    CHAPTER_LIST(6),
    CHAPTER_COMING_SOON(7),
    EPISODE_HEADER(8),
    EPISODE_LIST(9),
    EPISODE_LOADING(10),
    RATING_REVIEW(11),
    PROMOTION_EBOOK(12),
    AI_CHARACTER(13),
    ADS_APPODEAL(14),
    WRITERS_NOVEL(15),
}
