/*
 * One-off event that asks the story detail screen to show a snackbar with this message.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailShowSnackbarEvent(val message: String) : StoryDetailEvent
