/*
 * Shows a list of categories in which the user can pick up to maxSelectedCount, keeping the picked
 * ids in one set that the adapter and every view holder read and change. submitList replaces the
 * rows and drops picked ids that no longer appear. Each row's click handler then adds or removes
 * its id and rebinds or removes that row. After every change, onSelectionChanged receives a fresh
 * copy of the ids. Disabled categories can't be newly picked, but one that was picked at
 * construction stays tappable so it can be removed, and it leaves the list once removed.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ItemNovelHouseCategorySelectionBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategoryItem

/**
 * maxSelectedCount only limits new additions, so an initial selection larger than it is kept as
 * given.
 */
class NovelHouseCategorySelectionAdapter(
    selectedCategoryIds: List<Int>,
    private val maxSelectedCount: Int,
    private val onSelectionChanged: (List<Int>) -> Unit
) : RecyclerView.Adapter<NovelHouseCategorySelectionAdapter.ViewHolder>() {

    private val items = mutableListOf<UiNovelHouseCategoryItem>()
    /**
     * Duplicate ids from the caller collapse into one entry, and later changes go to this set
     * only, not to the caller's list.
     */
    private val selectedIds = selectedCategoryIds.toMutableSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNovelHouseCategorySelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Rebinds every row and reports the selection even when nothing was pruned. For example,
     * picked {1, 5} with new ids {1, 2} becomes {1}.
     */
    fun submitList(list: List<UiNovelHouseCategoryItem>) {
        items.clear()
        items.addAll(list)
        // Keep only selections that still exist in the new list
        selectedIds.retainAll(list.map { it.id }.toSet())
        notifyDataSetChanged()
        onSelectionChanged(getSelectedIds())
    }

    /**
     * Returns a new list on each call, so callers can't change the adapter's set through it.
     */
    fun getSelectedIds(): List<Int> = selectedIds.toList()

    inner class ViewHolder(
        private val binding: ItemNovelHouseCategorySelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UiNovelHouseCategoryItem) {
            // The click listener below reuses this value, which stays accurate because every
            // change rebinds or removes the row.
            val isSelected = selectedIds.contains(item.id)
            binding.root.setBackgroundResource(if (isSelected) R.drawable.bg_category_intrested else R.drawable.bg_category_trans)
            // A disabled row that is still picked keeps full opacity, marking it as removable
            // rather than inactive.
            binding.root.alpha = if (!item.isEnabled && !isSelected) 0.4f else 1f
            val contentColor = if (item.isEnabled) {
                R.color.colorBlackDayNight
            } else {
                R.color.colorDesignWhiteBlurFont
            }
            binding.textViewTitle.text = item.title
            binding.textViewTitle.setTextColor(ContextCompat.getColor(binding.root.context, contentColor))
            binding.textViewDescription.text = item.description
            binding.textViewDescription.setTextColor(ContextCompat.getColor(binding.root.context, contentColor))
            binding.imageViewDisabledInfo.visibility = if (item.isEnabled) View.GONE else View.VISIBLE
            // Keeps a disabled but picked row clickable, so the user can still deselect it.
            binding.root.isEnabled = item.isEnabled || isSelected
            binding.imageViewDisabledInfo.setOnClickListener {
                showDisabledCategoryTooltip()
            }

            val imageUrl = item.imageUrl
            // Recycled holders may still have a pending load or the previous row's icon, so both
            // are cleared before deciding whether to load a new one.
            Glide.with(binding.imageViewIcon).clear(binding.imageViewIcon)
            binding.imageViewIcon.setImageDrawable(null)
            binding.imageViewIcon.visibility = if (imageUrl.isNotBlank()) View.VISIBLE else View.GONE
            if (imageUrl.isNotBlank()) {
                Glide.with(binding.imageViewIcon)
                    .load(imageUrl)
                    .into(binding.imageViewIcon)
            }

            binding.root.setOnClickListener {
                // Three cases: a picked row is always removed, an enabled row is added only below
                // the cap, and anything else returns with no callback. For example, with a max of
                // 3 and 3 picked, tapping a fourth does nothing.
                if (isSelected) {
                    selectedIds.remove(item.id)
                } else if (item.isEnabled && selectedIds.size < maxSelectedCount) {
                    selectedIds.add(item.id)
                } else {
                    return@setOnClickListener
                }
                // NO_POSITION means the holder is no longer bound, for instance during removal.
                // The set change and the callback still happen, but no row is updated.
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // A disabled category is dropped from the list once it is deselected
                    if (!item.isEnabled && isSelected) {
                        // Removing from items at the same position as the notification keeps the
                        // list and the RecyclerView in step.
                        items.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    } else {
                        notifyItemChanged(adapterPosition)
                    }
                }
                onSelectionChanged(getSelectedIds())
            }
        }

        // The content is measured with UNSPECIFIED so the popup can be sized to its text before
        // showing. The x offset (icon width minus popup width) lines up the popup's right edge
        // with the icon's right edge.
        private fun showDisabledCategoryTooltip() {
            val context = binding.root.context
            val tooltipBinding = PopupTooltipTextViewBinding.inflate(LayoutInflater.from(context))
            tooltipBinding.textView.text = context.getString(R.string.novel_house_category_disabled_by_exam_hint)
            tooltipBinding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorGray))

            val popupWindow = PopupWindow(context)
            popupWindow.contentView = tooltipBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_copy_toolbox_trans))
            popupWindow.contentView.measure(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED
            )
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            popupWindow.showAsDropDown(
                binding.imageViewDisabledInfo,
                binding.imageViewDisabledInfo.width - popupWindow.width,
                8.toPx()
            )
        }

        // Converts dp to pixels by truncation. At density 2.75, 8 becomes 22.
        private fun Int.toPx(): Int {
            return (this * binding.root.resources.displayMetrics.density).toInt()
        }
    }
}
