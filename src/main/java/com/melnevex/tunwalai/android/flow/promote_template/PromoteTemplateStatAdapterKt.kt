package com.melnevex.tunwalai.android.flow.promote_template

import androidx.recyclerview.widget.DiffUtil

/**
 * A stat row is the same item when it shows the same kind of figure; its content changed when
 * the value did.
 */
val PROMOTE_TEMPLATE_STAT_DIFF_CALLBACK: DiffUtil.ItemCallback<StatModel> = object :
    DiffUtil.ItemCallback<StatModel>() {
    override fun areItemsTheSame(oldItem: StatModel, newItem: StatModel): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: StatModel, newItem: StatModel): Boolean =
        oldItem == newItem
}
