/*
 * Shows a widget's items in a grid that does not scroll itself, with the column count computed
 * once from the screen width. Init sets up the grid layout, spacing and adapter. Bind only submits
 * the list, which ListAdapter diffs against the previous one.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhVideoGridItemBinding
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.VideoGridListAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.utils.GridSpacingItemDecoration

@StabilityInferred(parameters = 0)
class VideoGridItemViewHolder(private val binding: VhVideoGridItemBinding) : CatalogWidgetViewHolder(binding.root) {

    private val videoGridListAdapter = VideoGridListAdapter()

    init {
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // One column per 160dp of screen width
        val itemWidth = (160 * displayMetrics.density).toInt()
        // For example, a 1080px-wide screen at density 3 gives an item width of 480, so 2 columns;
        // very narrow screens still get 1 column.
        val spanCount = (screenWidth / itemWidth).coerceAtLeast(1)

        val layoutManager = GridLayoutManager(context, spanCount)
        
        // Let's use spacing of 8dp
        val spacing = (8 * displayMetrics.density).toInt()

        // Every item takes exactly one column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = videoGridListAdapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
        
        // Nested scrolling is off so that scroll gestures go to the enclosing scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // A null items list clears the grid.
        videoGridListAdapter.submitList(model.items)
    }
}
