/*
 * Drives the shelf list UI from the favorite view model's library state. The call does not return
 * while the flow keeps emitting, so it needs its own coroutine. Data fills the list, Loading shows
 * the refresh spinner, and Error stops the spinner.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import androidx.core.view.isVisible

import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.NumberUtils

suspend fun MyShelfTunListFragment.observeTunListLibraryState() {
    tunlistFavoriteViewModel.tunListLibraryUIState.collect { result ->
        when (result) {
            is UIState.Data -> {
                binding.swipeRefreshLayout.isRefreshing = false
                // An empty result shows the search-empty layout. The generic empty-tunlist layout
                // is reserved for a NoContentException error.
                binding.layoutSearchEmpty.isVisible = result.data.isEmpty()
                binding.textViewCount.text = getString(
                    R.string.label_tunlist_size,
                    NumberUtils.getNumberFormat(result.data.size)
                )
                adapter.submitData(result.data)
                binding.layoutEmptyTunlist.gone()
                // Deferred with post so the FAB check runs after the current main-thread work,
                // once the new items have had a chance to be laid out.
                binding.recyclerView.post {
                    checkShowFabCreateTunList(binding.recyclerView)
                }
                // The create-list row is offered only while the search box is null or blank.
                adapter.setShowCreateTunList(binding.editTextToolBarSearch.text.isNullOrBlank())
            }
            is UIState.Loading -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }
            is UIState.Error -> {
                binding.swipeRefreshLayout.isRefreshing = false
                // Only NoContentException reveals the empty layout; other errors leave the current
                // list and layouts as they were.
                binding.layoutEmptyTunlist.isVisible = result.throwable is NoContentException
            }
            else -> {}
        }
    }
}
