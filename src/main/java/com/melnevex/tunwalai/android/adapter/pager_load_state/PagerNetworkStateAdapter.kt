/*
 * Turns Paging load states into a single status row placed before or after a PagingDataAdapter's
 * items. LoadStateAdapter supplies the LoadState on each bind, and the view holder maps it to
 * spinner and retry visibility. The retry button asks the wrapped paging adapter to retry its
 * failed load.
 */
package com.melnevex.tunwalai.android.adapter.pager_load_state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding

class PagerNetworkStateAdapter<T : Any, V : RecyclerView.ViewHolder>(
    private val pagingDataAdapter: PagingDataAdapter<T, V>,
    private val skipError: Boolean = false
) : LoadStateAdapter<PagerNetworkStateAdapter.PagerNetworkStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PagerNetworkStateViewHolder {
        return PagerNetworkStateViewHolder(
            VhPagerNetworkStateBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.vh_pager_network_state, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: PagerNetworkStateViewHolder, loadState: LoadState) {
        holder.bind(loadState, skipError) { pagingDataAdapter.retry() }
    }

    class PagerNetworkStateViewHolder(val binding: VhPagerNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState, skipError: Boolean, onRetryCallback: () -> Unit) = with(binding) {
            progressBarLoading.isVisible = loadState is LoadState.Loading
            // For example, Error with skipError false shows retry, Loading shows only the spinner,
            // and NotLoading hides both.
            groupRetry.isVisible = loadState is LoadState.Error && !skipError

            buttonRetry.setOnClickListener {
                onRetryCallback()
            }
        }

    }
}
