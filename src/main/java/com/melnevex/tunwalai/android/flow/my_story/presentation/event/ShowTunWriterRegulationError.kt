package com.melnevex.tunwalai.android.flow.my_story.presentation.event

/**
 * Carries the message of a failed accept, for the regulation dialog that is showing.
 */
internal data class ShowTunWriterRegulationError(
    val message: String,
) : MyStoryEvent
