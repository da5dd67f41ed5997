/*
 * Shows a loading-indicator row in a RecyclerView list based on a NetworkState. create inflates
 * the row against the parent without attaching it, as RecyclerView requires, and bind toggles the
 * progress bar.
 */
package com.melnevex.tunwalai.android.api

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.NetworkState
import com.melnevex.tunwalai.android.api.data.Status
import com.melnevex.tunwalai.android.databinding.ItemNetworkStateBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class NetworkStateViewHolder(val binding: ItemNetworkStateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): NetworkStateViewHolder {
            val binding = parent.context.getInflater().let { ItemNetworkStateBinding.inflate(it,parent,false )}
            return NetworkStateViewHolder(binding)
        }
    }

    fun bind(item: NetworkState?) {
        // The bar is visible only while the status is RUNNING; a null item or any other status
        // hides it.
        binding.progressBar.isVisible = item?.status == Status.RUNNING
    }
}
