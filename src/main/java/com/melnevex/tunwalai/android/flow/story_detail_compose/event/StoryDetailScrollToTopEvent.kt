/*
 * A singleton StoryDetailEvent with no payload; as a data object, it gets a readable generated
 * toString.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data object StoryDetailScrollToTopEvent : StoryDetailEvent
