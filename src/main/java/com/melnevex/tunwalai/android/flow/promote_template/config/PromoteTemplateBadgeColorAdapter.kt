/*
 * Shows the badge colour choices as round swatches, each drawn by Glide as a circle-cropped solid
 * colour from a colour resource. The adapter keeps the colour list and the selected index. A tap
 * only sends the position to the listener. setSelected moves the highlight by notifying the two
 * affected rows with a payload, so the partial bind path redraws only the ring and check icon
 * without reloading the swatch.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateBadgeColorBinding
import com.melnevex.tunwalai.android.flow.promote_template.BadgeColor
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class PromoteTemplateBadgeColorAdapter(private val mListener: OnCheckedChangeListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by submitData.
     */
    private val mData = arrayListOf<BadgeColor>()
    /**
     * Defaults to the first swatch being selected; it is not checked against the list size.
     */
    private var mSelectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PromoteTemplateBadgeColorViewHolder(
            VhPromoteTemplateBadgeColorBinding.inflate(
                parent.context.getInflater(), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PromoteTemplateBadgeColorViewHolder) {
            // Direct indexing, so an out-of-range position throws here.
            holder.bind(mData[position], mListener)
            holder.setSelected(mSelectedPosition == position)
        }
    }

    // A payload means only the selection state changed
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With a payload, only the selection views are updated. Without one, the base class falls
        // through to the two-argument bind above.
        if (payloads.isNotEmpty()) {
            if (holder is PromoteTemplateBadgeColorViewHolder) {
                holder.setSelected(mSelectedPosition == position)
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Full replacement: remove all old rows, then insert the new ones. For example, 4 old and 2
     * new items give remove(0, 4) and then insert(0, 2).
     */
    fun submitData(data: List<BadgeColor>) {
        if (itemCount > 0) {
            val previousSize = itemCount
            mData.clear()
            notifyItemRangeRemoved(0, previousSize)
        }
        mData.addAll(data)
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * The true and false payload values are never read; only a non-empty payload matters. If
     * position equals previous, the same row is notified twice.
     */
    fun setSelected(position: Int) {
        val previous = mSelectedPosition
        mSelectedPosition = position
        notifyItemChanged(position, true)
        notifyItemChanged(previous, false)
    }

    inner class PromoteTemplateBadgeColorViewHolder(val binding: VhPromoteTemplateBadgeColorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(color: BadgeColor, listener: OnCheckedChangeListener) {
            // A colour resource is wrapped in a ColorDrawable, so circleCrop gives a filled
            // circle.
            Glide.with(itemView)
                .load(ColorDrawable(ContextCompat.getColor(itemView.context, color.resId)))
                .apply(RequestOptions().circleCrop())
                .into(binding.imageViewColor)
            itemView.setOnClickListener {
                listener.onChange(absoluteAdapterPosition)
            }
        }

        /**
         * The selected swatch gets a ring drawable as its background. Unselected swatches have
         * their background cleared to null.
         */
        fun setSelected(isSelected: Boolean) {
            binding.imageViewColor.background =
                if (isSelected) ContextCompat.getDrawable(itemView.context, R.drawable.circle_selected_badge_color) else null
            binding.iconChecked.isVisible = isSelected
        }
    }

    interface OnCheckedChangeListener {
        fun onChange(position: Int)
    }
}
