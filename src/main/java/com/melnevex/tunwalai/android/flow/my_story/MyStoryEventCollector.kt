/*
 * Receives My Story events from the view model's flow and forwards each one to the fragment's
 * regulation dialog queue presenter. An event may carry regulations to show, an accepted
 * regulation id, or an error message to report.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.tunwalai.android.flow.my_story.presentation.event.MyStoryEvent
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.ShowTunWriterRegulationError
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.ShowTunWriterRegulations
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.TunWriterRegulationAccepted
import kotlinx.coroutines.flow.FlowCollector

internal class MyStoryEventCollector(
    private val fragment: MyStoryFragment,
) : FlowCollector<MyStoryEvent> {
    override suspend fun emit(value: MyStoryEvent) {
        // An event type not matched below is dropped without any effect.
        when (value) {
            is ShowTunWriterRegulations -> {
                // The whole regulations payload goes to the presenter, which decides how to queue
                // the dialogs.
                fragment.tunWriterRegulationDialogQueuePresenter.show(value.regulations)
            }
            is TunWriterRegulationAccepted -> {
                fragment.tunWriterRegulationDialogQueuePresenter.onRegulationAccepted(value.regulationId)
            }
            is ShowTunWriterRegulationError -> {
                fragment.tunWriterRegulationDialogQueuePresenter.onRegulationError(value.message)
            }
        }
    }
}
