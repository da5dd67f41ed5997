/*
 * Shows a recommendation widget as a single row whose holder receives the whole recommendation
 * list at once. The list comes from res, which is set at construction, while data only drives
 * impression tracking; updateData swaps data and rebinds the row. The two callbacks reach the row
 * by different paths: the add-to-library callback is handed to the holder when it is created,
 * while the see-more click reads its field only at tap time.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRecommendViewHolder

class CatalogRecommendAdapter(
    var res: List<RecommendationModel>?,
    var data: CategoryWidgetModel?
): RecyclerView.Adapter<CatalogRecommendViewHolder>() {
    private var onNovelRecommendSeeMoreCallback: (() -> Unit)? = null
    private var novelAddToLibCallback: ((RecommendationModel) -> Unit)? = null
    var mRecommendList: List<RecommendationModel> = arrayListOf()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRecommendViewHolder {
        val binding = VhHomeWidgetRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The holder gets the add-to-library callback as it stands now, so it must be set before
        // the row is first created; a later setOnNovelAddToLibCallback call does not reach a
        // holder that already exists.
        return CatalogRecommendViewHolder(binding, novelAddToLibCallback)
    }

    override fun onBindViewHolder(holder: CatalogRecommendViewHolder, position: Int) {
        // A null res becomes an empty list, so the holder always receives a non-null list.
        holder.setRecommendList(res ?: arrayListOf())
        // The lambda reads onNovelRecommendSeeMoreCallback when tapped, so a callback set after
        // binding still takes effect.
        holder.binding.textViewRecommendSeeAll.setOnClickListener { onNovelRecommendSeeMoreCallback?.invoke() }
        data?.let {
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnNovelRecommendSeeMoreCallback(callback: () -> Unit) {
        this.onNovelRecommendSeeMoreCallback = callback
    }

    fun setOnNovelAddToLibCallback(callback: (RecommendationModel) -> Unit) {
        this.novelAddToLibCallback = callback
    }

    companion object
}
