/*
 * A RecyclerView adapter of category chips that lets the user pick up to maxSelectedCount
 * categories, holding the chosen ids in one set shared by every view holder. submitList replaces
 * the items, drops selected ids that are no longer listed, redraws the rows and reports the
 * selection. Each chip tap toggles its id in the set, refreshes or removes its row, and reports
 * the new ids through onSelectionChanged. Disabled categories cannot be newly picked, but if they
 * are already selected they stay tappable so they can be removed. Their info icon opens a tooltip
 * popup.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ItemNovelHouseCategorySelectionBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategoryItem

class WriterHouseCategorySelectionAdapter(
    selectedCategoryIds: List<Int>,
    private val maxSelectedCount: Int,
    private val onSelectionChanged: (List<Int>) -> Unit
) : RecyclerView.Adapter<WriterHouseCategorySelectionAdapter.ViewHolder>() {

    private val items = mutableListOf<UiWriterHouseCategoryItem>()
    /**
     * Duplicate incoming ids collapse into one entry. Kotlin's toMutableSet keeps insertion order,
     * so getSelectedIds lists ids in the order they were added.
     */
    private val selectedIds = selectedCategoryIds.toMutableSet()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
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

    fun submitList(list: List<UiWriterHouseCategoryItem>) {
        items.clear()
        items.addAll(list)
        // For example, selected {1, 4, 9} and new item ids {1, 2, 4} leave {1, 4}.
        selectedIds.retainAll(list.map(UiWriterHouseCategoryItem::id).toSet())
        notifyDataSetChanged()
        // Fires on every submit, even when the selection did not change.
        onSelectionChanged(getSelectedIds())
    }

    /**
     * Returns a new list, so callers cannot change the internal set through it.
     */
    fun getSelectedIds(): List<Int> = selectedIds.toList()

    inner class ViewHolder(
        private val binding: ItemNovelHouseCategorySelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: UiWriterHouseCategoryItem) {
            // The click listener below reuses this captured value. The row must therefore be
            // rebound after each change, or the next tap would act on the old state.
            val isSelected = selectedIds.contains(category.id)
            binding.root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.bg_category_chip_green_selected
                } else {
                    R.drawable.bg_category_chip_green
                }
            )
            // A selected disabled chip stays fully opaque; only chips that are both disabled and
            // unselected fade to 40%.
            binding.root.alpha = if (!category.isEnabled && !isSelected) 0.4f else 1f
            val textColorRes = if (category.isEnabled) {
                R.color.colorBlackDayNight
            } else {
                R.color.colorTextBlackLight
            }
            binding.textViewTitle.text = category.title
            binding.textViewTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColorRes
                )
            )
            binding.textViewDescription.text = category.description
            binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColorRes
                )
            )
            binding.imageViewDisabledInfo.visibility = if (category.isEnabled) View.GONE else View.VISIBLE
            // The row stays clickable while it is selected, even when disabled, so the user can
            // deselect it.
            binding.root.isEnabled = category.isEnabled || isSelected
            binding.imageViewDisabledInfo.setOnClickListener {
                showDisabledCategoryTooltip()
            }

            val imageUrl = category.imageUrl
            // Clears any pending load and old image left over from a recycled holder. This stops
            // another row's icon from showing when the URL is blank or while the new image loads.
            Glide.with(binding.imageViewIcon).clear(binding.imageViewIcon)
            binding.imageViewIcon.setImageDrawable(null)
            binding.imageViewIcon.isVisible = imageUrl.isNotBlank()
            if (imageUrl.isNotBlank()) {
                Glide.with(binding.imageViewIcon)
                    .load(imageUrl)
                    .into(binding.imageViewIcon)
            }

            binding.root.setOnClickListener {
                if (isSelected) {
                    selectedIds.remove(category.id)
                } else if (category.isEnabled && selectedIds.size < maxSelectedCount) {
                    selectedIds.add(category.id)
                } else {
                    return@setOnClickListener
                }
                // The position is NO_POSITION while the holder is detached. In that case the set
                // change and the callback still happen, but no row is notified.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // A disabled category drops out of the list once it is deselected
                    if (!category.isEnabled && isSelected) {
                        // The item is removed from the list before notifyItemRemoved so that
                        // getItemCount matches what the adapter was told.
                        items.removeAt(position)
                        notifyItemRemoved(position)
                    } else {
                        notifyItemChanged(position)
                    }
                }
                onSelectionChanged(getSelectedIds())
            }
        }

        fun showDisabledCategoryTooltip() {
            val context = binding.root.context
            val tooltipBinding = PopupTooltipTextViewBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            ).apply {
                textView.text = context.getString(R.string.writer_category_selection_disabled_tooltip)
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorBtnSelectText))
            }
            // The popup has a background, is focusable and accepts outside touches, so a touch
            // outside it or the back key dismisses it.
            PopupWindow(context).apply {
                contentView = tooltipBinding.root
                isOutsideTouchable = true
                isClippingEnabled = true
                isFocusable = true
                setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.bg_popup_window_category_disabled)
                )
                // The content is measured with UNSPECIFIED first, so the window can take the
                // content's natural size before it is shown.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                width = contentView.measuredWidth
                height = contentView.measuredHeight
                // An x offset of the icon width minus the popup width lines up the popup's right
                // edge with the icon's right edge. The popup sits 8dp below the icon.
                showAsDropDown(
                    binding.imageViewDisabledInfo,
                    binding.imageViewDisabledInfo.width - width,
                    8.toPx()
                )
            }
        }

        // Converts dp to pixels and truncates: at density 2.0, 8 becomes 16, and at 1.5, 3 becomes
        // 4.
        fun Int.toPx(): Int = (this * binding.root.resources.displayMetrics.density).toInt()
    }
}
