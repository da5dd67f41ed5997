/*
 * A singleton StoryDetailEvent with no payload, declared as a data object, for the mature warning.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data object StoryDetailShowMatureWarningEvent : StoryDetailEvent
