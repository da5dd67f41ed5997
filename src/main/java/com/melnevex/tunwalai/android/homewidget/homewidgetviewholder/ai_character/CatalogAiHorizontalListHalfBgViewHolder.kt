/*
 * Draws the half-banner version of the character row. Its steps are the same as the
 * full-background holder, but it uses a different layout binding and a different item adapter.
 * bind picks the dark or light body-style colour for a gradient background, or falls back to the
 * window background colour when bodyStyle is null. setData then sets the title and wires the
 * see-all text and the arrow to the optional callback. Finally it submits the widget's characters
 * to the adapter this holder owns.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhAiCharacterChatListBinding
import com.melnevex.tunwalai.android.extension.parseColorSafe
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ai_character.item_adapter.CatalogAiHorizontalListHalfBannerItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

class CatalogAiHorizontalListHalfBgViewHolder(
    private val binding: VhAiCharacterChatListBinding,
    private val onSeeMore: (() -> Unit)?,
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * One adapter lives for the whole life of the holder; each bind only swaps its list.
     */
    private val widgetAdapter: CatalogAiHorizontalListHalfBannerItemAdapter = CatalogAiHorizontalListHalfBannerItemAdapter()

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            val bgColor =
                (if (NightModeUtils.isNightMode()) it.darkBgColor
                else it.bgColor).parseColorSafe(0)
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, bgColor)
        } ?: run {
            // Taken only when bodyStyle is null, so a recycled view does not keep an old gradient.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))
        }
        setData(model)
    }

    private fun setData(model: CategoryWidgetModel) {
        binding.run {
            textViewTitle.text = model.displayName
            textViewReadContSeeAll.setOnClickListener { seemore() }
            imageViewArrowRight.setOnClickListener { seemore() }

            recyclerViewAiList.run {
                // The horizontal manager and the adapter are attached again on every bind.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = widgetAdapter
            }
            widgetAdapter.submitList(model.characters)
        }
    }

    private fun seemore() {
        // Has the same effect as a null-safe invoke: with a null callback, taps on the title link
        // or the arrow do nothing.
        onSeeMore?.let { it() }
    }
}
