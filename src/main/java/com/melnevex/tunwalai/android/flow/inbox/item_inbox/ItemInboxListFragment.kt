/*
 * Shows the inbox list for item notifications, with a view model and adapter both tied to
 * NotificationType.Item. On resume it reloads the list when the shared item badge count is above
 * zero or the adapter is empty, then resets that badge. While resumed it also watches the count
 * and passes it to the view model once each time shouldUpdateNewBadge is set. Tapping a row marks
 * it read, clears the badge and opens a detail dialog, and a claimed id returned by that dialog
 * removes the row.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.flow.inbox.BaseInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.InboxListAdapter
import com.melnevex.tunwalai.android.flow.inbox.InboxListViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@StabilityInferred(parameters = 0)
class ItemInboxListFragment : BaseInboxListFragment(), InboxListAdapter.Delegate {

  override val viewModel: InboxListViewModel by viewModel {
    parametersOf(NotificationType.Item)
  }

  override val inboxListAdapter: InboxListAdapter by lazy {
    InboxListAdapter(
      this,
      NotificationType.Item
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    lifecycleScope.launch {
      whenResumed {
        mainActivityViewModel.itemCount
          .collect {
            if (shouldUpdateNewBadge) {
              viewModel.setNewCount(it.count)
              shouldUpdateNewBadge = false
              // The badge reset is skipped when the count is zero.
              if (it.count != 0) {
                mainActivityViewModel.resetBadgeCount(NotificationType.Item)
              }
            }
          }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val newCount = mainActivityViewModel.itemCount.value.count
    // For example, newCount 0 with five rows shown skips the reload, but newCount 0 with an empty
    // list still loads.
    val shouldCallApi = newCount > 0 || inboxListAdapter.itemCount == 0
    if (shouldCallApi) {
      viewModel.setNewCount(newCount)
      viewModel.getItemInboxList(true)
      mainActivityViewModel.resetBadgeCount(NotificationType.Item)
    }
  }

  /**
   * The listener is tied to viewLifecycleOwner, and a missing or non-numeric id is ignored.
   */
  override fun bindListener() {
    childFragmentManager.setFragmentResultListener(
      "request_claimed_item",
      viewLifecycleOwner
    ) { _, bundle ->
      bundle.getString("key_claimed_item_id")?.toIntOrNull()?.let { inboxId -> viewModel.removeItemById(inboxId) }
    }
  }

  override fun onInboxClicked(position: Int) {
    val inboxItem = inboxListAdapter.currentList[position]
    // Null entries in the list are skipped.
    if (inboxItem != null) {
      viewModel.markInboxAsRead(inboxItem, position)
      clearNewBadge()
      ItemInboxDetailDialogFragment.newInstance(inboxItem.id.toString())
        .show(
          childFragmentManager,
          "MailMessageDetailDialogFragment"
        )
    }
  }

}
