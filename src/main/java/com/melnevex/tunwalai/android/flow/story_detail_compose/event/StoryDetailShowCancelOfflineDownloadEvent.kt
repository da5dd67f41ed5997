/*
 * A singleton StoryDetailEvent with no payload, declared as a plain object, so equality is by
 * identity.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

object StoryDetailShowCancelOfflineDownloadEvent : StoryDetailEvent
