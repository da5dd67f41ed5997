@file:JvmName("CategorySubWidgetDiffCallbackKt")

package com.melnevex.tunwalai.android.diffutil

import androidx.recyclerview.widget.DiffUtil

import com.melnevex.shared.models.CategorySubWidgetModel

/**
 * Widget items are matched by id, so a row is updated in place. It is rebound only when == finds
 * another field changed.
 */
val CATEGORY_SUB_WIDGET_DIFF_CALLBACK: DiffUtil.ItemCallback<CategorySubWidgetModel> = object :
    DiffUtil.ItemCallback<CategorySubWidgetModel>() {
    override fun areItemsTheSame(oldItem: CategorySubWidgetModel, newItem: CategorySubWidgetModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CategorySubWidgetModel, newItem: CategorySubWidgetModel): Boolean {
        return oldItem == newItem
    }
}
