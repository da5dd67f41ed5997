/*
 * A StoryDetailEvent that carries only the member ID used for writer navigation.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailNavigateToWriterEvent(val memberId: String) : StoryDetailEvent
