/*
 * Marker interface with no members; every event data class here implements it.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

interface StoryDetailEvent
