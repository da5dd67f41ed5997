/*
 * A singleton StoryDetailEvent with no payload, for the add-to-library prompt.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data object StoryDetailShowAddToLibraryPromptEvent : StoryDetailEvent
