/*
 * Fills a Material ChipGroup with one chip per category pill, inflating each chip from the given
 * layout. The group is cleared first, so calling bind again replaces the chips instead of adding
 * more. The group is hidden when the list is empty.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel

object DetailCategoryPillGroupBinder {

    fun bind(
        group: ChipGroup,
        items: List<DetailCategoryPillUiModel>,
        @LayoutRes pillLayoutRes: Int,
        onCategoryClick: (Int, String) -> Unit = { _, _ -> }
    ) {
        group.removeAllViews()
        group.isVisible = items.isNotEmpty()

        items.forEach { item ->
            val chip = LayoutInflater.from(group.context)
                .inflate(pillLayoutRes, group, false) as Chip

            chip.text = item.title
            // Only pills with a category id get a click listener. Pills without one keep whatever
            // clickability the inflated layout gives them.
            item.categoryId?.let { categoryId ->
                chip.isClickable = true
                chip.setOnClickListener { onCategoryClick(categoryId, item.title) }
            }
            group.addView(chip)
        }
    }
}
