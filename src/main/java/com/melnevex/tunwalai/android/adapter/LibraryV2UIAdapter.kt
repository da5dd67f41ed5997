package com.melnevex.tunwalai.android.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
abstract class LibraryV2UIAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    @StabilityInferred(parameters = 0)
    class CounterSelection {
        var counterSelection = 0
    }

    companion object {}

    /**
     * Callers read and assign this as a property, or go through getLayoutManager and
     * setLayoutManager; the functions carry other JVM names so the two forms do not clash.
     * Assigning the property does not rebind the rows.
     */
    var layoutManager: RecyclerView.LayoutManager? = null

    @JvmName("getLayoutManagerOrNull")
    fun getLayoutManager(): RecyclerView.LayoutManager? = layoutManager

    /**
     * The view type depends on the layout manager, so rows must be rebound to switch between grid
     * and list layouts.
     */
    @JvmName("setLayoutManagerAndRefresh")
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
        notifyDataSetChanged()
    }

    /**
     * Whether rows take taps. Shelves that lock their rows (for example while offline) override
     * this; by default every row is enabled.
     */
    open fun isAllItemsEnabled(): Boolean = true

    /**
     * Unticks every row. Shelves with a multi-select mode override this; an adapter without
     * selection has nothing to clear.
     */
    open fun clearSelected() {}

    override fun getItemViewType(position: Int): Int {
        val layoutManager = getLayoutManager()
        // The view types are -1 when there are no items, 0 for a GridLayoutManager (including its
        // subclasses), and 1 for any other or no layout manager.
        return when {
            itemCount == 0 -> {
                -1
            }

            layoutManager is GridLayoutManager -> {
                0
            }

            else -> {
                1
            }
        }
    }
}
