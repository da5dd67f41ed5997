package com.melnevex.tunwalai.android.flow.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding

/**
 * One loading row appended after the inbox rows while the next page loads; the list adds and
 * removes this adapter as loading starts and ends.
 */
class NetworkStateAdapter : RecyclerView.Adapter<NetworkStateAdapter.NetworkStateViewHolder>() {

    class NetworkStateViewHolder(val binding: VhPagerNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.progressBarLoading.isVisible = true
            binding.groupRetry.isVisible = false
        }
    }

    override fun getItemCount(): Int = 1

    // The layout id as view type keeps this row's type apart from the inbox rows' types.
    override fun getItemViewType(position: Int): Int = R.layout.vh_pager_network_state

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkStateViewHolder {
        return NetworkStateViewHolder(VhPagerNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NetworkStateViewHolder, position: Int) {
        holder.bind()
    }
}
