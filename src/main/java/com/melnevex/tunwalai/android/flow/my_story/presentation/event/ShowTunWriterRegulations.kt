/*
 * Event carrying the mapped regulations to display, in the given order.
 */
package com.melnevex.tunwalai.android.flow.my_story.presentation.event

import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation

internal data class ShowTunWriterRegulations(
    val regulations: List<UiTunWriterRegulation>,
) : MyStoryEvent
