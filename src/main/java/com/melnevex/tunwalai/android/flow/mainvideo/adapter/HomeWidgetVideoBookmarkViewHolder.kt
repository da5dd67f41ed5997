/*
 * Shows a horizontal row of bookmarked videos on the home catalog screen, and hides the whole
 * block when there are none. The init block sets up the horizontal layout once. Each bind then
 * chooses one of two lazily built adapters by item count. It also wires the see-all button to
 * reopen MainActivity with a deep link to the video tab of the history screen.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetBookmarkBinding
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.recyclerview.StartEndItemDecoration
import com.melnevex.tunwalai.android.tracking.GATrackingController
import sg.bigo.ads.R

@StabilityInferred(parameters = 0)
class HomeWidgetVideoBookmarkViewHolder(val binding: VhHomeWidgetBookmarkBinding) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Both adapters are built only on first use and then kept, so a recycled holder reuses them
     * across binds.
     */
    private val homeBookmarkItemAdapter by lazy { HomeVideoBookmarkItemAdapter() }
    private val homeVideoBookmarkFullWidthItemAdapter by lazy { HomeVideoBookmarkFullWidthItemAdapter() }

    init {
        with(binding.recyclerViewReadCont) {
            layoutManager = LinearLayoutManager(this@HomeWidgetVideoBookmarkViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = null

            // The decoration is added once here; adding it in bind would stack a new one on every
            // rebind.
            addItemDecoration(StartEndItemDecoration(16))
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        // A null or empty list collapses llReadCont.
        if (model.bookmarkItems.isNullOrEmpty()){
            binding.llReadCont.gone()
        } else {
            // Visibility must be restored because a recycled holder may have been collapsed by an
            // earlier bind.
            binding.llReadCont.visibility = View.VISIBLE
            binding.textViewBookmarkTitle.text = "รับชมต่อ"
            binding.textViewBookmarkTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.textViewBookmarkSeeAll.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(context, GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName, "0")
                val intent = Intent(context, MainActivity::class.java).apply {
                    // Together these flags bring an existing MainActivity to the front and deliver
                    // the intent to it, instead of stacking a new instance.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", "tunwalai://history?tab=${MyShelfFragment.Companion.MyShelf.Video}")
                }
                context.startActivity(intent)

            }

            // Exactly one item uses the full-width adapter, and two or more use the regular one;
            // the adapter is set on every bind because a recycled holder may hold the other.
            if(model.bookmarkItems?.size == 1){
                binding.recyclerViewReadCont.adapter = homeVideoBookmarkFullWidthItemAdapter
                homeVideoBookmarkFullWidthItemAdapter.submitData(model.bookmarkItems)
            } else {
                binding.recyclerViewReadCont.adapter = homeBookmarkItemAdapter
                homeBookmarkItemAdapter.submitData(model.bookmarkItems)
            }

        }
    }
}
