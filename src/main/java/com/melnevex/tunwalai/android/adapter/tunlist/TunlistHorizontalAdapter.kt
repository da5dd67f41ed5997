/*
 * Displays TunListHorizontalModel items in a RecyclerView. submitData swaps in a whole new list
 * and redraws every row. onCreateViewHolder inflates the same row layout for every view type.
 * onBindViewHolder gives each row its model and the optional listener passed to the constructor.
 */
package com.melnevex.tunwalai.android.adapter.tunlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.databinding.VhTunlistHorizontalItemBinding
import com.melnevex.tunwalai.android.view_holder.tunlist.TunlistHorizontalViewHolder

@StabilityInferred(parameters = 0)
class TunlistHorizontalAdapter(private val onClickListener: OnClickListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter: submitData copies the caller's elements in, so later edits to the
     * caller's list only show after another submitData call.
     */
    private val mData: MutableList<TunListHorizontalModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhTunlistHorizontalItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TunlistHorizontalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TunlistHorizontalViewHolder is bound, and it is the only holder onCreateViewHolder
        // makes; any other holder would be left unbound.
        when (holder) {
            is TunlistHorizontalViewHolder -> holder.bind(mData[position], onClickListener)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun submitData(data: List<TunListHorizontalModel>?) {
        // A null list leaves the current rows in place, while an empty list clears them.
        data ?: return
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onItemClick(data: TunListHorizontalModel)
        fun onIconMoreClick(data: TunListHorizontalModel)
    }
}
