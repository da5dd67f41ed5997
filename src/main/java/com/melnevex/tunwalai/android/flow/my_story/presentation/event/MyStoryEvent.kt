/*
 * Sealed root of the my-story events, so handlers can match exhaustively.
 */
package com.melnevex.tunwalai.android.flow.my_story.presentation.event

internal sealed interface MyStoryEvent
