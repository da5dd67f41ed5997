package com.melnevex.lib.chatnovel.enum_class

/**
 * The kinds of rows of a chat adapter; type is the RecyclerView view type. Story bubbles come
 * first, so every type below CHAPTER_END is a content bubble; the chapter end, the writer's note
 * and the ad banners follow it.
 */
enum class BubbleType(val type: Int) {
    MESSAGE_LEFT(0),
    MESSAGE_RIGHT(1),
    IMAGE_LEFT(2),
    IMAGE_RIGHT(3),
    STICKER_LEFT(4),
    STICKER_RIGHT(5),
    GIF_LEFT(6),
    GIF_RIGHT(7),
    NARRATIVE(8),
    CALLED_LEFT(9),
    CALLED_RIGHT(10),
    MISS_CALLED_LEFT(11),
    MISS_CALLED_RIGHT(12),
    CANCEL_CALLED_LEFT(13),
    CANCEL_CALLED_RIGHT(14),
    JOYSTAGRAM_LEFT(15),
    JOYSTAGRAM_RIGHT(16),
    FACEBOOK_LEFT(17),
    FACEBOOK_RIGHT(18),
    TWITTER_LEFT(19),
    TWITTER_RIGHT(20),
    YOUTUBE_LEFT(21),
    YOUTUBE_RIGHT(22),
    CHAPTER_END(100),
    WRITER_NOTE(101),
    BANNER_BUBBLE_LEFT(102),
    BANNER_BUBBLE_RIGHT(103);

    companion object {
        /** The bubble type of a view type, or null when none has it. */
        fun fromType(type: Int): BubbleType? = values().firstOrNull { it.type == type }
    }
}
