/*
 * Colours a category widget card from its body style and shows the widget's characters in a
 * horizontal row. bind picks the dark-mode or light-mode colour from bodyStyle and builds a
 * gradient background from it. When the widget has no body style, it uses the window background
 * colour instead. It then calls setData, which sets the title, sends taps on the see-all text and
 * the arrow to the optional onSeeMore callback, and gives the characters to the list adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhAiCharacterChatListFullBgBinding
import com.melnevex.tunwalai.android.extension.parseColorSafe
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ai_character.item_adapter.CatalogAiHorizontalListFullBannerItemAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

class CatalogAiHorizontalListFullBgViewHolder(
    private val binding: VhAiCharacterChatListFullBgBinding,
    private val onSeeMore: (() -> Unit)?,
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once for each holder and reused on every bind, so a recycled holder keeps its
     * adapter and only gets a new list through submitList.
     */
    private val widgetAdapter: CatalogAiHorizontalListFullBannerItemAdapter =
        CatalogAiHorizontalListFullBannerItemAdapter()

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            // The night-mode check runs on each bind, so a rebind after a theme change picks the
            // other colour.
            val bgColor =
                (if (NightModeUtils.isNightMode()) it.darkBgColor
                else it.bgColor).parseColorSafe(0)
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, bgColor)
        } ?: run {
            // Without a body style the gradient is never built, and the flat window colour
            // replaces any background left from an earlier bind.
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
                // A new horizontal layout manager is set on every bind, not once in the
                // constructor.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = widgetAdapter
            }
            widgetAdapter.submitList(model.characters)
        }
    }

    /**
     * Both the title link and the arrow lead here; if no callback was given, a tap does nothing.
     */
    private fun seemore() {
        onSeeMore?.invoke()
    }
}
