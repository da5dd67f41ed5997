/*
 * Holds a chapter id that may be null, typed as a StoryDetailEvent.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data class StoryDetailConfirmMobileNetworkDownloadEvent(
    val chapterId: String?
) : StoryDetailEvent
