/*
 * Sealed root of the regulation events, so every direct implementation lives in this module and
 * package.
 */
package com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event

sealed interface TunwalaiRegulationEvent
