/*
 * Shows menu options in a bottom-sheet list, each with a title, an optional icon and an optional
 * tint color. setList copies the items in, and each bound row reports a click through the listener
 * with its adapter position and the item's type string. Each row takes the listener when it is
 * bound, so set the listener before rows bind. Rows bound earlier keep null.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

class MenuListBottomSheetAdapter : RecyclerView.Adapter<MenuListBottomSheetAdapter.ViewHolder>() {

    private val mList = mutableListOf<MenuListItem>()

    private var mListener: OnOptionItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhOptionListBottomSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position], mListener)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(list: List<MenuListItem>) {
        // Copies the items into the adapter's own list, so later changes to the passed list do not
        // reach the adapter.
        mList.clear()
        mList.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    class ViewHolder(private val binding: VhOptionListBottomSheetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuListItem, listener: OnOptionItemClickListener?) {

            binding.textView.text = item.title
            if (item.drawableRes != null)
                binding.imageViewIcon.setImageResource(item.drawableRes)

            // When a color resource is given, it colors the text and tints the icon. SRC_IN keeps
            // the icon's shape but replaces its colors.
            if (!item.colorRes.isNullOrZero()) {
                val color = ContextCompat.getColor(itemView.context, item.colorRes!!)
                binding.textView.setTextColor(color)
                binding.imageViewIcon.colorFilter =
                        BlendModeColorFilterCompat
                                .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN)
            }

            binding.root.setOnClickListener {
                // The position is read at click time, so it reflects where the row sits now rather
                // than where it was bound.
                listener?.onClick(bindingAdapterPosition, item.type)
            }
        }
    }

    fun setOnItemClickListener(listener: OnOptionItemClickListener) {
        this.mListener = listener
    }

    interface OnOptionItemClickListener {
        fun onClick(which: Int, value: String)
    }
}
