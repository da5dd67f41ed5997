/*
 * Event that carries a list of writer regulations to be shown.
 */
package com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event

import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation

data class ShowTunwalaiRegulations(
    val regulations: List<UiTunWriterRegulation>,
) : TunwalaiRegulationEvent
