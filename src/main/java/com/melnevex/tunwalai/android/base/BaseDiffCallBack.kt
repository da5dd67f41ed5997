/*
 * Adapts an old and a new item list to DiffUtil.Callback. Sizes come from the lists, and each
 * position-based check fetches the two items and passes them to abstract item-level comparisons
 * that subclasses implement.
 */
package com.melnevex.tunwalai.android.base

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

@StabilityInferred(parameters = 0)
abstract class BaseDiffCallBack<T>(private val oldBaseItemsList: List<T>, private val newBaseItemList: List<T>) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldBaseItemsList.size

    override fun getNewListSize() = newBaseItemList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldBaseItemsList[oldItemPosition], newBaseItemList[newItemPosition])

    /**
     * DiffUtil calls this only for pairs already judged the same item, so subclasses compare the
     * displayed content here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areContentsTheSame(oldBaseItemsList[oldItemPosition], newBaseItemList[newItemPosition])

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
