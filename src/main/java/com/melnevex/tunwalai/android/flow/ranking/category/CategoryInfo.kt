package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.recyclerview.widget.DiffUtil

/**
 * One category a ranking can be narrowed to: its id, the label shown and its icon.
 */
data class CategoryInfo(
    val id: Int,
    val name: String,
    val imageUrl: String?,
) {
    companion object {
        /** Rows are the same category when their ids match; they rebind when any field changed. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CategoryInfo>() {
            override fun areItemsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CategoryInfo, newItem: CategoryInfo): Boolean =
                oldItem == newItem
        }
    }
}
