/*
 * Shows regulation dialogs one at a time from a first-in, first-out queue. show appends
 * regulations whose ids are neither displayed nor already queued, then showNext opens the head
 * when no dialog is open and the FragmentManager has not saved state. Each dialog's listener
 * forwards confirm clicks to onAccept and, on dismissal, frees the current slot and opens the next
 * entry. Results of the accept request come back through onRegulationAccepted and
 * onRegulationError and go to whichever dialog is current.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.component

import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import java.util.ArrayDeque

class TunWriterRegulationDialogQueuePresenter(
    private val fragmentManager: FragmentManager,
    private val onAccept: (String) -> Unit,
    private val dialogFactory: (
        UiTunWriterRegulation,
        TunWriterRegulationBottomSheetDialogFragment.Listener
    ) -> TunWriterRegulationBottomSheetDialogFragment =
        { regulation, callback ->
            TunWriterRegulationBottomSheetDialogFragment.newInstance(regulation)
                .apply { setListener(callback) }
        }
) {
    private val queue = ArrayDeque<UiTunWriterRegulation>()
    private var currentDialog: TunWriterRegulationBottomSheetDialogFragment? = null
    private var currentRegulation: UiTunWriterRegulation? = null

    fun show(regulations: List<UiTunWriterRegulation>) {
        // Example: with A shown and B queued, show([A, B, C]) enqueues only C; repeats within the
        // same list are not filtered.
        val activeOrQueuedIds = buildSet {
            currentRegulation?.id?.let(::add)
            queue.forEach { add(it.id) }
        }
        regulations
            .filterNot { it.id in activeOrQueuedIds }
            .forEach(queue::addLast)
        showNext()
    }

    fun onRegulationAccepted(regulationId: String) {
        currentDialog?.onAcceptSucceeded(regulationId)
    }

    fun onRegulationError(message: String) {
        currentDialog?.onAcceptFailed(message)
    }

    fun showNext() {
        // If state is already saved, nothing opens and the queue is kept, so a later show or
        // showNext call must resume it.
        if (currentDialog != null || queue.isEmpty() || fragmentManager.isStateSaved) return

        val nextRegulation = queue.removeFirst()
        val fragment = dialogFactory(
            nextRegulation,
            object : TunWriterRegulationBottomSheetDialogFragment.Listener {
                override fun onAccept(regulationId: String) {
                    this@TunWriterRegulationDialogQueuePresenter.onAccept(regulationId)
                }

                override fun onDismissed(regulationId: String, accepted: Boolean) {
                    // Ignores dismissals from a dialog that is no longer the current one.
                    if (currentRegulation?.id != regulationId) return
                    currentDialog = null
                    currentRegulation = null
                    showNext()
                }
            }
        )
        // Filled before fragment.show, so a later show call counts this regulation as active and
        // skips it.
        currentRegulation = nextRegulation
        currentDialog = fragment
        fragment.show(
            fragmentManager,
            "TunWriterRegulationDialog_${nextRegulation.id}_${queue.size}"
        )
    }
}
