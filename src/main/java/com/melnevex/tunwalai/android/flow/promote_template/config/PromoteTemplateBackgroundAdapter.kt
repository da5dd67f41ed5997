/*
 * Shows a horizontal list of background choices in a RecyclerView. Each row loads a rounded
 * background image and a foreground image with Glide, and shows a title and a lock overlay for
 * items that are not enabled. The adapter owns the item list and the index of the highlighted row.
 * A tap only reports the position and item to the listener. The highlight moves only when the
 * caller then invokes setSelected, which rebinds the old and the new row in full.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateBackgroundItemBinding
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateBackgroundItemResponseModel
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class PromoteTemplateBackgroundAdapter(private val onItemSelectListener: OnItemSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the items, filled only through submitList; RecyclerView reads positions from
     * it.
     */
    private val mData: ArrayList<PromoteTemplateBackgroundItemResponseModel> = arrayListOf()
    /**
     * Starts at 0, so the first row shows as selected before any setSelected call; it is not
     * checked against the list size.
     */
    private var mSelectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromoteTemplateBackgroundViewHolder(
            VhPromoteTemplateBackgroundItemBinding.inflate(
                parent.context.getInflater(), parent, false
            )
        )
    }

    /**
     * Every position returns the same layout resource id, so there is only one holder kind.
     */
    override fun getItemViewType(position: Int) = R.layout.vh_promote_template_background_item

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Returns null instead of throwing for an out-of-range index. onBindViewHolder then skips bind
     * but still applies the selection state.
     */
    private fun getItem(position: Int): PromoteTemplateBackgroundItemResponseModel? {
        return try {
            mData[position]
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateBackgroundViewHolder) {
            getItem(position)?.let {
                holder.bind(
                    it, onItemSelectListener
                )
            }
            holder.setSelected(mSelectedPosition == position)
        }
    }

    /**
     * Replaces everything with no diffing: it removes all old rows, then inserts the new ones. For
     * example, 3 old and 5 new items give remove(0, 3) and then insert(0, 5). For an empty old
     * list, only the insert runs.
     */
    fun submitList(list: List<PromoteTemplateBackgroundItemResponseModel>) {
        if (itemCount > 0) {
            val previousSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, previousSize)
        }
        mData.addAll(list)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * Both rows are notified so the old one loses its highlight. There is no payload, so both rows
     * take the full bind path and reload their images.
     */
    fun setSelected(position: Int) {
        val previous = mSelectedPosition
        mSelectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    inner class PromoteTemplateBackgroundViewHolder(val binding: VhPromoteTemplateBackgroundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The inner views are made non-clickable so taps on them fall through to the root view,
         * whose listener is set in bind.
         */
        init {
            binding.iconChecked.isClickable = false
            binding.imageViewBackground.isClickable = false
        }

        fun bind(
            item: PromoteTemplateBackgroundItemResponseModel,
            onItemSelectListener: OnItemSelectListener
        ) {
            // The corner radius is 8 dp, converted to pixels by dpi.
            Glide.with(itemView).load(item.backgroundImageUrl).apply(
                RequestOptions().transform(
                    RoundedCorners(
                        8.dpi()
                    )
                )
            ).into(binding.imageViewBackground)
            Glide.with(itemView).load(item.imageUrl).into(binding.imageViewItem)
            binding.textViewBackground.text = item.title
            binding.foregroundLock.isVisible = !item.isEnabled

            // The position is read when the tap happens, not captured at bind, so it stays correct
            // after inserts or removals. Locked items still reach the listener.
            binding.root.setOnClickListener {
                onItemSelectListener.onSelect(absoluteAdapterPosition, item)
            }
        }

        fun setSelected(isSelected: Boolean) {
            binding.imageViewBackground.isChecked = isSelected
            binding.textViewBackground.isSelected = isSelected
            binding.iconChecked.isChecked = isSelected
        }
    }

    /**
     * Implemented by the host, which decides whether to call setSelected.
     */
    interface OnItemSelectListener {
        fun onSelect(position: Int, backgroundItem: PromoteTemplateBackgroundItemResponseModel)
    }
}
