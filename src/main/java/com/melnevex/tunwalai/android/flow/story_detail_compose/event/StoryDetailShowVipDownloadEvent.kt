/*
 * A stateless StoryDetailEvent singleton; as a plain object, its toString shows a hash code.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

internal object StoryDetailShowVipDownloadEvent : StoryDetailEvent
