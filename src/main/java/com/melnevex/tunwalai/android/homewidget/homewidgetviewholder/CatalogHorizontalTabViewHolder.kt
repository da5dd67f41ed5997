/*
 * Binds a catalog widget whose body is built from the horizontal lists of the first horizontal
 * tab, keeping only lists that have items. It also shows a title, an always-hidden see-all label
 * and an info text that opens a tooltip. bind stores the model, sets up the header, builds the
 * filtered list, and passes it to the adapter along with the section sequence and name.
 * currentTooltip is kept across taps so that only one tooltip from this holder is open at a time.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HorizontalList
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.HorizonTabsAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.kotlin.gone
import it.sephiroth.android.library.tooltip.Tooltip

class CatalogHorizontalTabViewHolder(private val binding : VhHomeHorTabsBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * This is the last tooltip opened; it is hidden and cleared before a new one is made.
     */
    private var currentTooltip: Tooltip.TooltipView? = null

    private var mCategoryWidgetModel: CategoryWidgetModel?=null
    private var mNewRankTabsModel: List<NewRankTabsModel>? = null
    private var horizonTabsAdapter : HorizonTabsAdapter? = null

    init {
        horizonTabsAdapter = HorizonTabsAdapter()
        binding.recyclerViewHomeHorTabs.adapter = horizonTabsAdapter
        binding.recyclerViewHomeHorTabs.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        this.mCategoryWidgetModel = model
        this.mNewRankTabsModel = model.tabs

        // The info text is shown only when tooltipText is non-null, and tapping it shows that
        // text.
        if (model.tooltipText == null) {
            binding.textViewWidgetCatalogSubTi.visibility = View.GONE
        }else{
            binding.textViewWidgetCatalogSubTi.visibility = View.VISIBLE
        }

        binding.textViewWidgetCatalogSubTi.setOnClickListener {
            currentTooltip?.let {
                it.hide()
                currentTooltip = null
            }

            // The tooltip is anchored above the info text. A touch anywhere closes it and consumes
            // the touch, with 10000 passed as the close policy's second argument.
            currentTooltip = Tooltip.make(
                itemView.context,
                Tooltip.Builder()
                    .withStyleId(R.style.ToolTipLayoutCustomStyle3)
                    .text(model.tooltipText)
                    .anchor(binding.textViewWidgetCatalogSubTi , Tooltip.Gravity.TOP)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
            )
            currentTooltip?.let {
                it.show()
            }
        }
        binding.textViewWidgetCatalogTitle.text = mCategoryWidgetModel?.displayName
        binding.textViewWidgetCatalogSeeAll.gone()

        val horizontalListItem = ArrayList<HorizontalList>()
        if (mCategoryWidgetModel != null) {
            if (mCategoryWidgetModel?.horizontalTabs?.get(0)?.horizontalList != null) {
                for (i in mCategoryWidgetModel?.horizontalTabs!![0]?.horizontalList!!.indices) {
                    // The elvis operator turns a null size into 0 before the comparison. For
                    // example, lists whose items sizes are 3, 0 and null keep only the first.
                    if (mCategoryWidgetModel?.horizontalTabs!![0]?.horizontalList!![i].items?.size?: 0 > 0) {
                        horizontalListItem.add(mCategoryWidgetModel?.horizontalTabs!![0]?.horizontalList!![i])
                    }
                }
                // The section name list has one entry, which is "" when displayName is null.
                horizonTabsAdapter?.setSequence(model.sequence, listOf(model.displayName?:""))
                horizonTabsAdapter?.submitList(horizontalListItem)
            }
        }

        // This is a vertical LinearLayoutManager, the constructor's default, and it is replaced on
        // each bind.
        binding.recyclerViewHomeHorTabs.layoutManager = LinearLayoutManager(itemView.context)
    }
}
