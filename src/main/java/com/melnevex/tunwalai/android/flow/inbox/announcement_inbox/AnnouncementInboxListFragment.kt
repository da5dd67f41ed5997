package com.melnevex.tunwalai.android.flow.inbox.announcement_inbox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.flow.inbox.BaseInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.InboxListAdapter
import com.melnevex.tunwalai.android.flow.inbox.InboxListViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AnnouncementInboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {
    override val viewModel: InboxListViewModel by viewModel { parametersOf(NotificationType.Announce) }

    override val inboxListAdapter: InboxListAdapter by lazy {
        InboxListAdapter(
            delegate = this,
            type = NotificationType.Announce,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection pauses whenever the fragment leaves the resumed state.
            whenResumed {
                mainActivityViewModel.announceCount.collect {
                    if (shouldUpdateNewBadge) {
                        viewModel.setNewCount(it.count)
                        // The flag is consumed here, so only the first count emitted after it was
                        // set reaches the list's new-item count.
                        shouldUpdateNewBadge = false
                        // A zero count leaves nothing to reset on the badge.
                        if (it.count != 0) {
                            mainActivityViewModel.resetBadgeCount(NotificationType.Announce)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val count = mainActivityViewModel.announceCount.value.count
        // Reload only when there are new announcements or nothing has been loaded yet
        if (count <= 0 && inboxListAdapter.itemCount != 0) {
            return
        }
        viewModel.setNewCount(count)
        viewModel.getItemInboxList(true)
        // The badge is reset only after its count has been handed to the list, so the new-item
        // count is kept.
        mainActivityViewModel.resetBadgeCount(NotificationType.Announce)
    }

    override fun onInboxClicked(position: Int) {
        // List entries may be null; a null entry ignores the click.
        val inbox = inboxListAdapter.currentList[position]
        if (inbox != null) {
            viewModel.markInboxAsRead(inbox, position)
            inbox.appLinkUrl?.let {
                // Only a non-blank app link clears the new badge.
                if (it.isNotBlank()) clearNewBadge()
            }
        }
    }
}
