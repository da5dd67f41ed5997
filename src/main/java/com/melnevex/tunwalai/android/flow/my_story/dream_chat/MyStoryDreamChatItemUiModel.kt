/*
 * Holds the display values for one dream chat list row. The timestamp stays as its raw string, and
 * coverStatus may be null.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

data class MyStoryDreamChatItemUiModel(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val updatedAtIso: String,
    val coverStatus: MyStoryDreamChatCoverStatus? = null,
    val isImageAiGenerated: Boolean = false,
)
