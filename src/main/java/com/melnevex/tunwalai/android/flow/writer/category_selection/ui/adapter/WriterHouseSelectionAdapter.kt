/*
 * A RecyclerView adapter of house cards. Each card shows the house title on a rounded colored
 * badge, the house logo, and the titles of its categories found in selectedCategoryIds. Tapping a
 * card passes the house to onHouseClick. The selected ids are fixed when the adapter is built, so
 * the category summaries only change with a new adapter. Badge colors and logos use night variants
 * when NightModeUtils reports night mode, and fall back to the day values when those variants are
 * blank.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ItemNovelHouseSelectionBinding
import com.melnevex.tunwalai.android.extension.parseColorSafe
import com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model.UiWriterHouseCategory
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.setImageUrl

class WriterHouseSelectionAdapter(
    private val selectedCategoryIds: List<Int>,
    private val onHouseClick: (UiWriterHouseCategory) -> Unit
) : RecyclerView.Adapter<WriterHouseSelectionAdapter.ViewHolder>() {

    private val items = mutableListOf<UiWriterHouseCategory>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemNovelHouseSelectionBinding.inflate(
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
     * Replaces every item and redraws all rows; there is no per-item diffing.
     */
    fun submitList(list: List<UiWriterHouseCategory>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemNovelHouseSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(house: UiWriterHouseCategory) {
            binding.textViewTitle.text = house.title
            binding.textViewDescription.text = house.description
            val background = GradientDrawable().apply {
                // Sets a 16dp corner radius; at density 3.0 this is 48px.
                cornerRadius = binding.root.resources.displayMetrics.density * 16f
                setColor(house.getHouseBackgroundColor(binding))
            }
            binding.textViewTitle.background = background
            val logoImageUrl = house.getHouseLogoImageUrl()
            binding.imageViewLogo.isVisible = logoImageUrl.isNotBlank()
            if (logoImageUrl.isNotBlank()) {
                binding.imageViewLogo.setImageUrl(logoImageUrl)
            } else {
                // Cancels any load left by a recycled holder, so a blank URL never shows another
                // house's logo.
                Glide.with(binding.imageViewLogo).clear(binding.imageViewLogo)
            }
            // Titles follow the order of house.categories, not the selection order. For example,
            // categories A(1), B(2), C(3) with selected [3, 1] give "A, C".
            val selectedTitles = house.categories
                .filter { category -> category.id in selectedCategoryIds }
                .joinToString(separator = ", ") { category -> category.title }
            binding.textViewSelectedCategories.text = selectedTitles
            // The line is hidden when none of the house's categories are selected.
            binding.textViewSelectedCategories.isVisible = selectedTitles.isNotBlank()
            binding.root.setOnClickListener { onHouseClick(house) }
        }

        fun UiWriterHouseCategory.getHouseLogoImageUrl(): String =
            if (NightModeUtils.isNightMode()) {
                // A blank night logo URL falls back to the day logo.
                darkModeLogoImageUrl.ifBlank { logoImageUrl }
            } else {
                logoImageUrl
            }

        fun UiWriterHouseCategory.getHouseBackgroundColor(binding: ItemNovelHouseSelectionBinding): Int {
            val defaultColor = ContextCompat.getColor(binding.root.context, R.color.colorTextBrown)
            val colorString = if (NightModeUtils.isNightMode()) {
                darkModeColor.ifBlank { color }
            } else {
                color
            }
            // colorTextBrown is passed as the default value for parseColorSafe.
            return colorString.parseColorSafe(defaultColor)
        }
    }
}
