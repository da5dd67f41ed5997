/*
 * Shows a list of InfoType rows (icon plus text) and marks one of them as checked. Taps on a row
 * go out through OnCheckedChangeListener with the row's position. The adapter does not move the
 * check mark by itself: the owner must call setSelected, and setSelected then rebinds the new row
 * and the old one.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateInfoItemBinding
import com.melnevex.tunwalai.android.flow.promote_template.InfoType
import com.melnevex.tunwalai.android.kotlin.getInflater

class PromoteTemplateInfoAdapter(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData = mutableListOf<InfoType>()
    /**
     * Starts at 0, so the first row is checked by default, and submitData keeps this value, so the
     * same index stays checked after a data swap.
     */
    private var mSelectedPosition = 0

    fun interface OnCheckedChangeListener {
        fun onChange(position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            VhPromoteTemplateInfoItemBinding.inflate(parent.context.getInflater(), parent, false)
        return PromoteTemplateInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateInfoViewHolder) {
            holder.bind(mData[position], mListener)
            // Selection is worked out at bind time by comparing indices, so any rebind of a row
            // shows its current checked state.
            holder.setSelected(mSelectedPosition == position)
        }
    }

    override fun getItemCount(): Int = mData.count()

    /**
     * Replaces the whole list, removing first and then inserting. For example, with 3 old items
     * and 5 new ones, this sends a removal of range (0, 3) and then an insertion of range (0, 5).
     */
    fun submitData(data: List<InfoType>) {
        if (this.itemCount > 0) {
            val currentItemCount = this.itemCount
            mData.clear()
            notifyItemRangeRemoved(0, currentItemCount)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, this.itemCount)
    }

    fun setSelected(position: Int) {
        // The old index is saved before it is overwritten so both rows can be rebound. Moving from
        // 0 to 2 refreshes row 2 as checked and row 0 as unchecked.
        val previous = mSelectedPosition
        mSelectedPosition = position
        notifyItemChanged(position, true)
        notifyItemChanged(previous, false)
    }

    inner class PromoteTemplateInfoViewHolder(private val binding: VhPromoteTemplateInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(info: InfoType, listener: OnCheckedChangeListener) {

            binding.imageView.setImageResource(info.drawableRes)

            binding.textView.setText(info.stringRes)

            // The position is read when the click happens, not when the row is bound, so a
            // recycled or moved row reports where it currently sits.
            val onClickListener = View.OnClickListener { listener.onChange(absoluteAdapterPosition) }

            binding.imageView.setOnClickListener(onClickListener)
            binding.textView.setOnClickListener(onClickListener)
            // The same listener goes on the icon, the text and the root, so a tap anywhere on the
            // row reports the same position.
            itemView.setOnClickListener(onClickListener)
        }

        fun setSelected(selected: Boolean) {
            binding.imageView.isChecked = selected
            binding.textView.isChecked = selected

        }
    }
}
