/*
 * Shows paged TunListVerticalModel items in a RecyclerView, one inflated TunlistVerticalViewHolder
 * per row. Binding passes each loaded item together with the optional OnClickListener to the
 * holder, which handles item and more-icon clicks.
 */
package com.melnevex.tunwalai.android.adapter.tunlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.view_holder.tunlist.TunlistVerticalViewHolder

class TunlistVerticalAdapter(@JvmField val onClickListener: OnClickListener?) :
    PagingDataAdapter<TunListVerticalModel, RecyclerView.ViewHolder>(DIFF_CALLBACK_TUNLIST_VERTICAL) {

    interface OnClickListener {
        fun onItemClick(data: TunListVerticalModel)
        fun onIconMoreClick(data: TunListVerticalModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TunlistVerticalViewHolder(
            VhTunlistVerticalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        if (holder !is TunlistVerticalViewHolder) return
        val data = getItem(position)
        // Paging returns null for placeholder positions not yet loaded, so those rows keep their
        // previous or empty content.
        data?.let {
            holder.bind(data, onClickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same layout id, and onCreateViewHolder ignores viewType, so
        // all rows share one holder type.
        return R.layout.vh_tunlist_vertical_item
    }
}
