package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import androidx.fragment.app.FragmentManager

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

import java.util.ArrayDeque

/**
 * Sequentially presents a list of AI character Terms & Conditions as
 * [AiCharacterTermAndConBottomSheetDialogFragment] dialogs. Handles state-loss
 * between dialogs by returning the unshown remainder via `onInterrupted`.
 *
 * @param fragmentManager Host fragment manager.
 * @param melnevexNumericId User identifier passed to each dialog.
 */
class AiCharacterTermAndConDialogQueuePresenter(
    private val fragmentManager: FragmentManager,
    private val melnevexNumericId: String,
    private val dialogFactory:
        (String, RegulationItem, AiCharacterTermAndConBottomSheetDialogFragment.Listener) -> AiCharacterTermAndConBottomSheetDialogFragment = { userId, item, listener ->
        AiCharacterTermAndConBottomSheetDialogFragment
            .newInstance(
                regulationItem = item,
                melnevexNumericId = userId,
                title = item.title,
                requiredAccept = item.requiredAccept,
                showCloseButton = !item.requiredAccept,
            ).also {
                it.setListener(listener)
                it.isCancelable = false
            }
    },
) : AiCharacterTermAndConDialogQueueShowing {
    /**
     * Shows [regulations] one at a time (in the order given).
     *
     * @param regulations    Regulations to present, in display order.
     * @param onInterrupted  Called with the unshown remainder when state-loss
     *   interrupts the sequence.
     */
    override fun show(
        regulations: List<RegulationItem>,
        onShown: (RegulationItem) -> Unit,
        onInterrupted: (List<RegulationItem>) -> Unit,
    ) {
        if (regulations.isEmpty()) return
        // The deque is a copy that the dialog callbacks consume, so removing items never changes
        // the caller's list.
        val queue = ArrayDeque(regulations)
        showNext(queue, onShown, onInterrupted)
    }

    private fun showNext(
        queue: ArrayDeque<RegulationItem>,
        onShown: (RegulationItem) -> Unit,
        onInterrupted: (List<RegulationItem>) -> Unit,
    ) {
        // This is reached after the last dialog completes. The sequence ends quietly, with neither
        // callback invoked.
        if (queue.isEmpty()) return

        // Guard against state-loss: no dialog can be committed once the
        // FragmentManager has saved its state (e.g. activity is stopping)
        if (fragmentManager.isStateSaved) {
            // Items already removed are not in the queue, so the caller receives exactly the
            // regulations never displayed.
            onInterrupted(queue.toList())
            return
        }

        // The item is removed before its dialog is shown, so showNext called from onCompleted
        // continues with the following item.
        val next = queue.removeFirst()
        val dialog = dialogFactory(
            melnevexNumericId,
            next,
            object : AiCharacterTermAndConBottomSheetDialogFragment.Listener {
                // This runs whether or not the user confirmed, so declining one regulation does
                // not stop the rest.
                override fun onCompleted(confirmed: Boolean) {
                    // Continue with the next regulation; showNext re-checks the saved state.
                    showNext(queue, onShown, onInterrupted)
                }
            },
        )

        // queue.size counts what is left after the removal. With three items the suffixes are _2,
        // _1 and _0, so tags stay distinct even when ids repeat. If show throws, onShown is
        // skipped and the exception reaches the caller.
        dialog.show(fragmentManager, "AiCharacterTermAndConDialog_${next.id}_${queue.size}")

        // Mark as shown only after the dialog commit succeeds (no exception thrown above)
        onShown(next)
    }

    companion object
}
