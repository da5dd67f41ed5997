/*
 * Event reporting that the regulation with this id was accepted.
 */
package com.melnevex.tunwalai.android.flow.my_story.presentation.event

internal data class TunWriterRegulationAccepted(
    val regulationId: String,
) : MyStoryEvent
