/*
 * Lists novel houses, each showing its title on a rounded, house-colored background, its logo, and
 * the names of its categories found in selectedCategoryIds, and passes the tapped house to
 * onHouseClick. The selected ids are fixed at construction, so the summaries only change if a new
 * adapter is built. Night mode switches each house to its dark logo and color when those are set,
 * and falls back to the regular ones otherwise.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ItemNovelHouseSelectionBinding
import com.melnevex.tunwalai.android.extension.parseColorSafe
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategory
import com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model.UiNovelHouseCategoryItem
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.setImageUrl

/**
 * selectedCategoryIds is only read, once per bind, to build the summary line.
 */
class NovelHouseSelectionAdapter(
    private val selectedCategoryIds: List<Int>,
    private val onHouseClick: (UiNovelHouseCategory) -> Unit
) : RecyclerView.Adapter<NovelHouseSelectionAdapter.ViewHolder>() {

    private val items = mutableListOf<UiNovelHouseCategory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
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
     * Replaces every row and rebinds all of them. The list itself isn't checked or filtered.
     */
    fun submitList(list: List<UiNovelHouseCategory>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemNovelHouseSelectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UiNovelHouseCategory) {
            binding.textViewTitle.text = item.title
            binding.textViewDescription.text = item.description
            // The 16 is in dp, scaled by density, so the rounding looks the same across screens.
            binding.textViewTitle.background = GradientDrawable().apply {
                cornerRadius = binding.root.resources.displayMetrics.density * 16f
                setColor(item.getHouseBackgroundColor(binding))
            }

            val logoImageUrl = item.getHouseLogoImageUrl()
            binding.imageViewLogo.visibility = if (logoImageUrl.isNotBlank()) View.VISIBLE else View.GONE
            // A blank URL hides the logo and clears any request still tied to the recycled view,
            // so an earlier house's logo can't appear.
            if (logoImageUrl.isNotBlank()) {
                binding.imageViewLogo.setImageUrl(logoImageUrl)
            } else {
                Glide.with(binding.imageViewLogo).clear(binding.imageViewLogo)
            }

            // Names follow the house's own category order, not the selection order. For example,
            // categories A(1), B(2), C(3) with selected [3, 1] give "A, C", and no match hides the
            // line.
            val selectedCategoryNames = item.categories
                .filter { selectedCategoryIds.contains(it.id) }
                .joinToString(", ") { it.title }
            binding.textViewSelectedCategories.text = selectedCategoryNames
            binding.textViewSelectedCategories.visibility = if (selectedCategoryNames.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.root.setOnClickListener {
                onHouseClick(item)
            }
        }

        /**
         * In night mode a blank dark logo falls back to logoImageUrl.
         */
        fun UiNovelHouseCategory.getHouseLogoImageUrl(): String =
            if (NightModeUtils.isNightMode()) {
                darkModeLogoImageUrl.ifBlank {
                    logoImageUrl
                }
            } else {
                logoImageUrl
            }

        /**
         * Picks the dark color in night mode unless it is blank, then passes colorTextBrown as the
         * fallback to parseColorSafe.
         */
        fun UiNovelHouseCategory.getHouseBackgroundColor(
            binding: ItemNovelHouseSelectionBinding
        ): Int {
            val fallbackColor = ContextCompat.getColor(
                binding.root.context,
                R.color.colorTextBrown
            )
            val colorHex = if (NightModeUtils.isNightMode()) {
                darkModeColor.ifBlank { color }
            } else {
                color
            }
            return colorHex.parseColorSafe(fallbackColor)
        }
    }

}
