/*
 * Renders a gold-coin ranking widget with two horizontal rows: ranked novels from the model's
 * items and golden writers from its optional bundle widget. Both inner lists and adapters are
 * created once in the constructor and refilled on every bind. The novel row's see-all frame logs
 * an analytics event and then opens the model's link. That link carries an Amplitude bundle built
 * from the widget sequence and a two-part view path. The writer row is filled from the bundle when
 * one is present, and reset with null items and a hidden see-all when not.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.GoldenCoinWriterAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogRankNovelGoldViewHolder(private val binding: VhCategoryWidgetRankNovelGoldCoinBinding) :
    CatalogWidgetViewHolder(
        binding.root
    ) {
    private val goldenCoinWriterAdapter = GoldenCoinWriterAdapter()
    private val widgetAdapter = CatalogIndicatorItemAdapter()

    init {
        binding.recyclerViewGoldenNovel.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewGoldenNovel.adapter = widgetAdapter

        binding.recyclerViewGoldenWriter.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewGoldenWriter.adapter = goldenCoinWriterAdapter
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewGoldenNovel.text = model.displayName

        // The see-all text is hidden when this link is null or blank. The same "TUNWALAI_202" and
        // Melnevex id lookup supplies the tap target below.
        val see_all_link =
            model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        if (see_all_link.isNullOrBlank()) {
            binding.textViewGoldenNovelSeeAll.visibility = View.GONE
        } else {
            binding.textViewGoldenNovelSeeAll.visibility = View.VISIBLE
        }

        // The same sequence and view path go to the novel adapter and to the see-all Amplitude
        // bundle below. The path is the catalog title string followed by the display name, and a
        // null name becomes an empty string.
        val sequence = model.sequence
        val amplitudeBundleView = listOf(itemView.context.getString(R.string.home_catalog_title), model.displayName ?: "")
        widgetAdapter.setSequence(sequence, amplitudeBundleView)

        // The tap target is the surrounding frame, and the link is fetched again at tap time with
        // the same key and id that produced see_all_link.
        binding.frameGoldenNovelSeeAll.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(
                it.context,
                GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            // EventSource.SECTION is passed both as its own argument and inside the
            // AmplitudeBundle, together with the sequence and view path captured above.
            ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context,
                model.getLinkUrl(
                    "TUNWALAI_202",
                    AppConfig.getInstance().getMelnevexId()
                ),
                model.displayName,
                null,
                EventSource.SECTION,
                AmplitudeBundle(EventSource.SECTION, null, AmplitudeViewStoryDetailBundle(sequence, amplitudeBundleView)))
        }

        widgetAdapter.submitList(model.items)

        // The writer row is only filled when the model has a bundle. Otherwise it is cleared.
        if (model.hasBundle()) {
            val bundleWidget = model.bundleWidget
            // The writer see-all opens the golden writer screen directly and does not use the
            // bundle's link. That link only decides whether the text is visible.
            binding.textViewGoldenWriterSeeAll.setOnClickListener {
                ActivityNavigate.getInstance().onOpenGoldenWriterActivity(itemView.context)
            }
            binding.textViewGoldenWriter.text = bundleWidget?.displayName ?: ""

            val link =
                bundleWidget?.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
            if (link.isNullOrBlank()) {
                binding.textViewGoldenWriterSeeAll.visibility = View.GONE
            } else {
                binding.textViewGoldenWriterSeeAll.visibility = View.VISIBLE
            }

            goldenCoinWriterAdapter.submitList(bundleWidget?.items)

        } else {
            binding.textViewGoldenWriter.text = ""
            binding.textViewGoldenWriterSeeAll.visibility = View.GONE
            // Passing null to submitList, together with the blank title and hidden see-all, resets
            // the writer row for a model without a bundle.
            goldenCoinWriterAdapter.submitList(null)
        }
    }
}
