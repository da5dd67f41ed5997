/*
 * Shows the message inbox by wiring a Message-typed view model and adapter into
 * BaseInboxListFragment. The main activity's inbox count sets a new-item count in the view model
 * and resets the message badge. This happens once from the collected flow and again on each
 * resume. Tapping a row marks its item read through the view model.
 */
package com.melnevex.tunwalai.android.flow.inbox

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed

import com.melnevex.tunwalai.android.data.repository.NotificationType

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@StabilityInferred(parameters = 0)
class InboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {

    /**
     * Koin passes NotificationType.Message to the view model, matching the type given to the
     * adapter.
     */
    private val viewModelInstance by viewModel<InboxListViewModel> { parametersOf(NotificationType.Message) }
    /**
     * Created lazily on first access, with this fragment as the click delegate.
     */
    private val inboxListAdapterInstance by lazy { InboxListAdapter(this, NotificationType.Message) }

    override val viewModel: InboxListViewModel
        get() = viewModelInstance
    override val inboxListAdapter: InboxListAdapter
        get() = inboxListAdapterInstance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            whenResumed {
                // Collection runs only while the fragment is resumed, and the flag lets only the
                // first emission after it is set update the new count.
                mainActivityViewModel.inboxCount.collect { inboxCount ->
                    if (shouldUpdateNewBadge) {
                        viewModel.setNewCount(inboxCount.count)
                        shouldUpdateNewBadge = false
                        // The badge reset is skipped when the count is 0, since there is nothing
                        // to clear.
                        if (inboxCount.count != 0) {
                            mainActivityViewModel.resetBadgeCount(NotificationType.Message)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Check Count
        val newCount = mainActivityViewModel.inboxCount.value
                .count
        // Refresh is skipped only when there are no new items and rows are already shown. For
        // example, count 0 with 5 rows returns early, count 0 with 0 rows still loads, and count 3
        // always refreshes.
        if (newCount <= 0 && inboxListAdapter.itemCount != 0) return

        // Update New Badge
        viewModel.setNewCount(newCount)

        // Refresh
        viewModel.getItemInboxList(true)
        mainActivityViewModel.resetBadgeCount(NotificationType.Message)
    }

    override fun onInboxClicked(position: Int) {
        inboxListAdapter.currentList[position]?.let {
            viewModel.markInboxAsRead(it, position)
            // Only items with a non-blank appLinkUrl also clear the new badge; other items are
            // only marked read.
            if (it.appLinkUrl.isNullOrBlank().not()) {
                clearNewBadge()
            }
        }
    }
}
