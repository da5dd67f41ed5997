/*
 * Routes regulation view model events to the fragment's dialog queue presenter: a list of
 * regulations is handed over for display, an acceptance is reported by regulation id, and an error
 * by its message.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.ShowTunwalaiRegulationError
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.ShowTunwalaiRegulations
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.TunwalaiRegulationAccepted

internal class TunwalaiRegulationEventsObserver(
    private val fragment: HomeComposeFeedFragment,
) {
    suspend fun observe() {
        // Suspends for as long as the events are collected, so it needs its own coroutine; any
        // event matching none of the branches is ignored.
        fragment.tunwalaiRegulationViewModel.events.collect { event ->
            when (event) {
                is ShowTunwalaiRegulations -> {
                    fragment.tunwalaiRegulationDialogQueuePresenter.show(event.regulations)
                }
                is TunwalaiRegulationAccepted -> {
                    fragment.tunwalaiRegulationDialogQueuePresenter.onRegulationAccepted(
                        event.regulationId,
                    )
                }
                is ShowTunwalaiRegulationError -> {
                    fragment.tunwalaiRegulationDialogQueuePresenter.onRegulationError(
                        event.message,
                    )
                }
            }
        }
    }
}
