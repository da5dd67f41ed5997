/*
 * Event recording acceptance of one regulation by its id.
 */
package com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event

data class TunwalaiRegulationAccepted(
    val regulationId: String,
) : TunwalaiRegulationEvent
