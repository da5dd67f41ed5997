/*
 * Shows recommended stories in a horizontal list, with the adapter, layout manager and scrolling
 * set up once in init. Each bind sets the title, passes the items to the adapter and makes see-all
 * open the recommendation screen.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.RecommendStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class CatalogRecommendViewHolder(
    val binding: VhHomeWidgetRecommendBinding,
    onAddToLibCallback: ((RecommendationModel) -> Unit)?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * The add-to-library callback is handed to the adapter as-is and may be null.
     */
    private val widgetAdapter: RecommendStoryAdapter = RecommendStoryAdapter(onAddToLibCallback)

    init {
        binding.recycleViewWidgetRecommend.adapter = widgetAdapter
        binding.recycleViewWidgetRecommend.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recycleViewWidgetRecommend.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // A null displayName falls back to the recommend string resource.
        binding.textViewRecommendTitle.text = model.displayName ?: getString(R.string.recommend)
        setRecommendList(model.recommendItems)
        // The see-all tap opens the recommendation screen with the recommend title, whatever the
        // model's displayName is.
        binding.textViewRecommendSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().onOpenRecommendActivity(context, getString(R.string.recommend))
        }
    }

    fun setRecommendList(dataList: List<RecommendationModel>?) {
        // A null or empty list is ignored, so a recycled holder keeps showing the list it was
        // given last.
        if (!dataList.isNullOrEmpty()) {
            widgetAdapter.submitList(dataList)
        }
    }
}
