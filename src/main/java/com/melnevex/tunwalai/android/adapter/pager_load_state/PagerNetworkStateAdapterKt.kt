/*
 * Places a PagingDataAdapter between two status adapters inside one ConcatAdapter. A load-state
 * listener sends the refresh state to the header and the append state to the footer. First-load
 * progress or errors therefore show above the list, and next-page ones show below it.
 */
@file:JvmName("PagerNetworkStateAdapterKt")

package com.melnevex.tunwalai.android.adapter.pager_load_state

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

fun <T : Any, V : RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withNetworkStateAdapter(
    skipInitialError: Boolean = false,
    skipAppendError: Boolean = false
): ConcatAdapter {

    val topAdapter = PagerNetworkStateAdapter(this, skipInitialError)
    val bottomAdapter = PagerNetworkStateAdapter(this, skipAppendError)

    addLoadStateListener { loadState ->
        topAdapter.loadState = loadState.refresh
        bottomAdapter.loadState = loadState.append
    }

    return ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        topAdapter,
        this,
        bottomAdapter
    )
}

/**
 * A call with no arguments resolves to this overload. It shows errors in both rows and keeps
 * ConcatAdapter's default isolated view types.
 */
fun <T: Any, V: RecyclerView.ViewHolder> PagingDataAdapter<T, V>.withNetworkStateAdapter(): ConcatAdapter {
  val topAdapter = PagerNetworkStateAdapter(this)
  val bottomAdapter = PagerNetworkStateAdapter(this)

  addLoadStateListener { loadState ->
    topAdapter.loadState = loadState.refresh
    bottomAdapter.loadState = loadState.append
  }

  return ConcatAdapter(topAdapter, this, bottomAdapter)
}
