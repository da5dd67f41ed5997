package com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event

/**
 * Accepting a regulation failed; message is shown to the user.
 */
data class ShowTunwalaiRegulationError(
    val message: String,
) : TunwalaiRegulationEvent
