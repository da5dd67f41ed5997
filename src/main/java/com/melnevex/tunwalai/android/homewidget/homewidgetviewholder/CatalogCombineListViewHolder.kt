/*
 * Shows two catalog lists, one for the model's own items and one for its bundle widget's items.
 * Each list has its own SubWidgetAdapter, kept for the holder's lifetime and set up the same way:
 * limited size, gray description color, no separators, a white vertical list and a header
 * background from the widget's color or a gray default. The whole row is hidden when the model has
 * no bundle. The two lists sit side by side only on a tablet in landscape and are stacked
 * otherwise.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.view_holder.CatalogListViewHolder

class CatalogCombineListViewHolder(val binding: VhCategoryWidgetCombineListCatalogBinding) :
    CatalogWidgetViewHolder(binding.root) {

    private val widgetAdapter = SubWidgetAdapter()
    private val widgetBundleAdapter = SubWidgetAdapter()

    override fun bind(model: CategoryWidgetModel) {

        // With null or empty items nothing below runs, so a recycled row keeps whatever visibility
        // and content an earlier bind left.
        model.items?.let { items ->
            if (items.size > 0) {
                // The !! throws if the layout has no view with this id. The wrapper holder is used
                // here only to reach its itemView for the header background.
                val holderList1 = CatalogListViewHolder(itemView.findViewById<View>(AppR.id.linear_root_view_widget_catalog)!!)
                binding.layoutCatalogList1.apply {
                    textViewWidgetCatalogTitle.text = model.displayName
                    widgetAdapter.setType(model.widgetTypeId)
                    widgetAdapter.setIsLimitSize(true)
                    widgetAdapter.submitList(items)
                    model.headerBgColor?.let {
                        // Color.rgb takes channels from 0 to 255 and always gives full opacity;
                        // for example, red 255, green 0 and blue 0 gives opaque red.
                        holderList1.itemView.setBackgroundColor(Color.rgb(it.red, it.green, it.blue))
                    } ?: kotlin.run { holderList1.itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGray200)) }
                    widgetAdapter.setDescColor(ContextCompat.getColor(itemView.context, AppR.color.colorGray600))
                    widgetAdapter.setShowLineSeparator(false)
                    recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context).apply { orientation = RecyclerView.VERTICAL }
                    recycleViewWidgetCategory.adapter = widgetAdapter
                    recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
                    // The empty listener makes the see-all label clickable, but a tap does
                    // nothing.
                    textViewWidgetCatalogSeeAll.setOnClickListener { }
                }

                // The first list has already been filled before this check, but hiding the row
                // keeps it off screen when no bundle exists.
                if (!model.hasBundle()) {
                    itemView.visibility = View.GONE
                    return
                }

                // The row is reset to visible because a recycled holder may have been hidden for
                // an earlier model that had no bundle.
                itemView.visibility = View.VISIBLE

                // The layout is horizontal only when both checks pass; a phone in landscape stays
                // vertical.
                if (Util.isTablet(itemView.context) && Util.isLandscrap(itemView.context)) {
                    binding.linearRootViewWidgetCatalog.orientation = LinearLayout.HORIZONTAL
                } else {
                    binding.linearRootViewWidgetCatalog.orientation = LinearLayout.VERTICAL
                }

                // A null bundle, or a bundle with null or empty items, leaves the second list with
                // whatever an earlier bind gave it.
                model.bundleWidget?.let { bundleWidget ->
                    bundleWidget.items?.let { bundleItems ->
                        if (bundleItems.size > 0) {
                            // This is the same lookup as for the first list, on the second
                            // container's id, and it also throws if that id is missing.
                            val holderList2 = CatalogListViewHolder(itemView.findViewById<View>(AppR.id.linear_root_view_widget_catalog_2)!!)
                            binding.layoutCatalogList2.apply {
                                textViewWidgetCatalogTitle.text = bundleWidget.displayName
                                widgetBundleAdapter.setType(bundleWidget.widgetTypeId)
                                widgetBundleAdapter.setIsLimitSize(true)
                                // bundleWidget.items is the same list already checked as
                                // bundleItems, so it is non-null and non-empty here.
                                widgetBundleAdapter.submitList(bundleWidget.items)
                                bundleWidget.headerBgColor?.let {
                                    holderList2.itemView.setBackgroundColor(Color.rgb(it.red, it.green, it.blue))
                                } ?: kotlin.run { holderList2.itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorGray200)) }
                                widgetBundleAdapter.setDescColor(ContextCompat.getColor(itemView.context, AppR.color.colorGray600))
                                widgetBundleAdapter.setShowLineSeparator(false)
                                recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context).apply { orientation = RecyclerView.VERTICAL }
                                recycleViewWidgetCategory.adapter = widgetBundleAdapter
                                recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
                                textViewWidgetCatalogSeeAll.setOnClickListener { }
                            }
                        }
                    }
                }
            }
        }
    }
}
