/*
 * A singleton StoryDetailEvent with no payload, for the cannot-connect-server case.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

data object StoryDetailShowCannotConnectServerEvent : StoryDetailEvent
