/*
 * Feeds a ranking list of CategorySubWidgetModel rows, diffed by
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Both the view type and the binding pass the adapter position
 * through NewRankFragmentController.getDisplayPosition, which maps it to the list index to show.
 * When that mapping yields -1, the row becomes an empty NullViewHolder. The public type field
 * selects which real holder every other row uses, so it should be set before rows are created.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.home.controller.NewRankFragmentController
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankEbookBinding
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRankingItemViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankEbookViewHolder

class CatalogEbookRankingItemAdapter constructor(private val source: AmplitudeTrackingController.EventSource) :
    ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    /**
     * Built on first use with the Contextor context, so that context must be available by the
     * first bind or view-type lookup.
     */
    private val controller: NewRankFragmentController by lazy {
        NewRankFragmentController(Contextor.getInstance().getContext())
    }

    /**
     * The view type for every mapped row: 2 gives the writer layout, and any other value gives the
     * ebook ranking layout.
     */
    var type: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = parent.context.getInflater()
        return when (viewType) {
            -1 -> {
                // Rows with no mapped item get a bare FrameLayout with nothing inflated.
                val frameLayout = FrameLayout(parent.context)
                NullViewHolder(frameLayout)
            }
            2 -> {
                WriterRankEbookViewHolder(
                    VhAuthorNewRankEbookBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                EbookRankingItemViewHolder(
                    VhEbookRankingItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Each holder gets the item at the mapped index, not at the raw position. A NullViewHolder
     * matches neither branch, so no item is read for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val positionNumberRank =
            controller.getDisplayPosition(position, itemCount)
        when (holder) {
            is EbookRankingItemViewHolder -> {
                holder.bind(getItem(positionNumberRank), source)
            }
            is WriterRankEbookViewHolder -> {
                // The writer holder also receives the mapped index alongside the item.
                holder.setInfo(getItem(positionNumberRank), positionNumberRank)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (controller.getDisplayPosition(
                position,
                currentList.size
            ) == -1
        ) {
            -1
        } else {
            type
        }
    }

    /**
     * The row count depends only on the is_phone resource: 10 rows on phones and 5 otherwise,
     * whatever the list's size.
     */
    override fun getItemCount(): Int {
        return if (Contextor.getInstance().getContext().resources.getBoolean(R.bool.is_phone)) {
            10
        } else {
            5
        }
    }
}
