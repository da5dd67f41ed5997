/*
 * Shows the blocked users as a paged list and lets the user unblock them. The adapter's click
 * callback goes to onUserUnblockClicked and then to BlockUserViewModel. Scrolling near the end
 * asks the view model for the next page. The list result either replaces or appends rows,
 * depending on its start offset. The unblock result shows a progress dialog while it loads and
 * removes the row when it succeeds.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentUserBlockListBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.justAlert
import com.tapjoy.sdk.R
import kotlin.LazyThreadSafetyMode

class BlockUserListFragment : Fragment(2131559136) {

    val binding by FragmentViewBindingDelegate(FragmentUserBlockListBinding::bind)

    val viewModel by viewModels<BlockUserViewModel> { BlockUserViewModel.Factory() }

    /**
     * An unsynchronized lazy that is created once per fragment instance, so the same adapter
     * survives when the view is recreated.
     */
    val adapter: BlockUserListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BlockUserListAdapter(onUserUnblockClicked = ::onUserUnblockClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewUserBlockList.adapter = adapter

        val layoutManager = binding.recyclerViewUserBlockList.layoutManager
        val onScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int) {
                // The current row count is used as the offset for the next page, so the
                // currentPage value is ignored.
                viewModel.getBlockUser(start = adapter.itemCount)
            }
        }
        binding.recyclerViewUserBlockList.addOnScrollListener(onScrollListener)

        viewModel.blockUserListResult.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> Unit
                is Result.Success -> it.data.apply {
                    // A start of 0 means a first page or a reload. The listener's stored count is
                    // reset so paging can fire again, the rows are replaced, and the empty view is
                    // updated only here. Later pages just append.
                    if (start == 0) {
                        onScrollListener.resetPreviousItemCount()
                        adapter.setItems(items)
                        binding.emptyContainerView.isVisible = items.isEmpty()
                    } else {
                        adapter.addItems(items)
                    }

                    // Once the result reports no next page, the listener is marked as ended; a
                    // later page with hasPageNext turns it back on.
                    onScrollListener.setScrollEnded(!hasPageNext)
                    binding.progressBar.gone()
                }
                is Result.Error -> {
                    // context is null while detached, and in that case the error is not shown.
                    context?.justAlert(it.throwable)
                }
            }
        }

        viewModel.unblockResult.observe(viewLifecycleOwner, EventObserver {
            // The dialog is dismissed first on every event. Loading then shows it again, and
            // Success or Error leaves it closed.
            ProgressLoadingDialog.dismiss(childFragmentManager)

            when (it) {
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                is Result.Success -> it.data.let { melnevexId ->
                    adapter.remove(melnevexId)
                    // Emptiness is checked again after the removal, so unblocking the last user
                    // shows the empty view.
                    binding.emptyContainerView.isVisible = adapter.itemCount == 0
                }
                is Result.Error -> {
                    val throwable = it.throwable
                    AlertDialog.Builder(requireContext())
                        .setMessage(throwable.errorMessage)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        })
    }

    /**
     * Does nothing when AppConfig has no current id. Otherwise it sends both the current user's id
     * and the blocked user's id to the view model.
     */
    fun onUserUnblockClicked(forMelnevexId: Long) {
        val melnevexId = AppConfig.getInstance().melnevexId ?: return
        viewModel.unblockUser(melnevexId, forMelnevexId)
    }
}
