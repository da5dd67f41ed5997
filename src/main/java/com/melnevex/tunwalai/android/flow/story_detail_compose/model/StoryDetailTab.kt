package com.melnevex.tunwalai.android.flow.story_detail_compose.model

/**
 * The sections of the packed detail screen, in the order the tab bar lists them.
 */
enum class StoryDetailTab {
    Detail,
    Review,
    Ebook,
    Chapter,
}
