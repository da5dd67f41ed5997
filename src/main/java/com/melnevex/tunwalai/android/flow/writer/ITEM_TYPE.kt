package com.melnevex.tunwalai.android.flow.writer

/**
 * The rows of the story edit screens, in the order they are listed. The adapters use the ordinal
 * as the view type, and parcels carry the name.
 */
enum class ITEM_TYPE {
    STORY_HEAD,
    STORY_STATUS,
    CHARACTER_INFO,
    STORY_DISCOUNT,
    STORY_PROMOTE,
    STORY_SYNOPSIS,
    STORY_INTRODUCTION,
    STORY_CONTENT_WARNING,
    STORY_PINTO,
    STORY_END_STATUS,
    STORY_HEAD_ONLINE_CHAPTER,
    STORY_CHAPTER_ONLINE,
    STORY_HEAD_DRAFT_CHAPTER,
    STORY_CHAPTER_DRAFT,
}
