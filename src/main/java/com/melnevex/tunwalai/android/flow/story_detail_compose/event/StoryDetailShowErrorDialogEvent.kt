/*
 * One-off event that asks the story detail screen to show an error dialog with this message.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailShowErrorDialogEvent(val message: String) : StoryDetailEvent
