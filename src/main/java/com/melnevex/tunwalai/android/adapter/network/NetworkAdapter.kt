/*
 * Shows one status row for a load that is not paged. The row's spinner and retry group follow the
 * Result held in result, and the retry button calls the onRetryClicked lambda supplied by the
 * owner.
 */
package com.melnevex.tunwalai.android.adapter.network

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.VhPagerNetworkStateBinding

class NetworkAdapter<T>(
    private val onRetryClicked: () -> Unit,
) : RecyclerView.Adapter<NetworkAdapter<T>.NetworkViewHolder<T>>() {

    /**
     * Read only when the row is bound. The owner sets it and must trigger a rebind, because
     * nothing here does. While it is null, binding leaves the row as it was inflated.
     */
    var result: Result<T?>? = null

    inner class NetworkViewHolder<T>(val binding: VhPagerNetworkStateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(result: Result<T?>, onRetryClicked: () -> Unit) {
            with(binding) {
                // Error shows only the retry group, Loading shows only the spinner, and any other
                // Result hides both.
                groupRetry.isVisible = result is Result.Error
                progressBarLoading.isVisible = result is Result.Loading
                buttonRetry.setOnClickListener {
                    onRetryClicked()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_pager_network_state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder<T> {
        return NetworkViewHolder(VhPagerNetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NetworkViewHolder<T>, position: Int) {
        result?.let { holder.bind(it, onRetryClicked) }
    }
}
