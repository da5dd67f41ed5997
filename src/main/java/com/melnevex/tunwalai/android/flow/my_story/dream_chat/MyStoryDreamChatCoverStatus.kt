package com.melnevex.tunwalai.android.flow.my_story.dream_chat

/**
 * The status label on a character's cover, from its visibility and lock.
 */
enum class MyStoryDreamChatCoverStatus {
    Public,
    Hidden,
    Unpublished,
    Banned,
}
