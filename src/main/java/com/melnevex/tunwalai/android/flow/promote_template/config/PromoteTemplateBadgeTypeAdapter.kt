/*
 * Lists badge types as checkable text labels, each with an optional start icon. The adapter holds
 * the list and the selected index. A tap on a label reports only its position to the listener.
 * setSelected notifies the old and new rows with a payload, so the partial bind only toggles the
 * checked state.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateBadgeTypeBinding
import com.melnevex.tunwalai.android.flow.promote_template.BadgeType
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.drawableStart

@StabilityInferred(parameters = 0)
class PromoteTemplateBadgeTypeAdapter(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by submitData.
     */
    private val mData = arrayListOf<BadgeType>()
    /**
     * The first label counts as selected until setSelected is called.
     */
    private var mSelectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromoteTemplateBadgeTypeViewHolder(
            VhPromoteTemplateBadgeTypeBinding.inflate(
                parent.context.getInflater(), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateBadgeTypeViewHolder) {
            // Direct indexing; an out-of-range position throws.
            holder.bind(mData[position], mListener)
            holder.setSelected(mSelectedPosition == position)
        }
    }

    // A payload means only the selection state changed
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload skips re-setting the text, icon and padding. An empty payload list leads to
        // the full bind.
        if (payloads.isNotEmpty()) {
            if (holder is PromoteTemplateBadgeTypeViewHolder) {
                holder.setSelected(mSelectedPosition == position)
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Removes every old row, then inserts all new rows at 0. An empty incoming list leaves the
     * adapter empty.
     */
    fun submitData(data: List<BadgeType>) {
        if (itemCount > 0) {
            val previousSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, previousSize)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * The payload values are not read; both notified rows take the partial path in
     * onBindViewHolder.
     */
    fun setSelected(position: Int) {
        val previous = mSelectedPosition
        mSelectedPosition = position
        notifyItemChanged(position, true)
        notifyItemChanged(previous, false)
    }

    inner class PromoteTemplateBadgeTypeViewHolder(val binding: VhPromoteTemplateBadgeTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BadgeType, listener: OnCheckedChangeListener) {
            binding.textViewBadge.text = itemView.context.getString(data.text)
            // Passes 0 when the type has no drawable.
            binding.textViewBadge.drawableStart(data.drawableRes ?: 0)
            // The start padding is 12 dp without an icon and 8 dp with one, with 2 dp top and
            // bottom and 12 dp at the end.
            binding.textViewBadge.setPadding((if (data.drawableRes == null) 12 else 8).dpi(), 2.dpi(), 12.dpi(), 2.dpi())
            // The listener is on the label itself, not on itemView.
            binding.textViewBadge.setOnClickListener {
                listener.onChange(absoluteAdapterPosition)
            }
        }

        fun setSelected(selected: Boolean) {
            binding.textViewBadge.isChecked = selected
        }
    }

    interface OnCheckedChangeListener {
        fun onChange(position: Int)
    }
}
