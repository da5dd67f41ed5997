/*
 * Shows a ranking widget as a tabbed pager: the model's tabs go to a CatalogRankingTabAdapter that
 * is set on the pager once, and a TabLayoutMediator titles each tab from that adapter's current
 * list. Each bind call resubmits the tabs, replaces the mediator, sets the header, subtitle and
 * see-all visibility, and sets new click handlers. A subtitle tap shows a tooltip, and the
 * currentTooltip field keeps at most one open from this holder. A see-all tap logs an analytics
 * event and then opens the model's own link, the current tab's link or, for links containing
 * "author", the writer ranking screen.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import it.sephiroth.android.library.tooltip.Tooltip

class CatalogRankPagerViewHolder(val binding: VhWidgetRankViewPagerBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Holds the tooltip shown last, so the next subtitle tap can hide it before opening another
     * one.
     */
    private var currentTooltip: Tooltip.TooltipView? = null
    /**
     * Created once per holder; each bind swaps only its list, so the pager keeps the same adapter
     * across recycling.
     */
    private val catalogRankingTabAdapter = CatalogRankingTabAdapter()
    /**
     * Kept between binds so the mediator from the previous model can be detached before a new one
     * is attached to the same tab strip and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        binding.viewPagerNewRank.adapter = catalogRankingTabAdapter
    }

    override fun bind(model: CategoryWidgetModel) {
        val tabs = model.tabs
        catalogRankingTabAdapter.submitList(model.tabs)
        // Detaching removes the old mediator's listeners, so only the mediator for the current
        // model updates the tab strip.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayoutNewRank,
            binding.viewPagerNewRank
        ) { tab, position ->
            try {
                // Titles come from the adapter's currentList, which holds the list submitted
                // above; a lookup that throws is printed, and that tab is left without text.
                val adapter = binding.viewPagerNewRank.adapter
                if (adapter is CatalogRankingTabAdapter) {
                    tab.text = adapter.currentList[position].title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also { it.attach() }

        // The tab strip is hidden only for a single tab whose title is null or empty; a null tabs
        // list leaves the visibility from an earlier bind unchanged.
        model.tabs?.let {
            if (it.size == 1 && it.first().title.isNullOrEmpty())
                binding.tabLayoutNewRank.visibility = View.GONE
            else
                binding.tabLayoutNewRank.visibility = View.VISIBLE
        }

        binding.textViewWidgetCatalogTitle.text = model.displayName
        when {
            // Visibility depends only on the first tab's link, so a null or empty tabs list hides
            // both the see-all text and the arrow.
            model.tabs?.getOrNull(0)?.linkUrl.isNullOrEmpty() -> {
                binding.textViewSeeAll.gone()
                binding.imageViewArrowRight.gone()
            }
            else -> {
                binding.textViewSeeAll.visible()
                binding.imageViewArrowRight.visible()
            }
        }

        // Any non-null tooltip text shows the subtitle, even an empty one.
        if (model.tooltipText == null)
            binding.textViewWidgetCatalogSubTi.visibility = View.GONE
        else
            binding.textViewWidgetCatalogSubTi.visibility = View.VISIBLE

        binding.textViewWidgetCatalogSubTi.setOnClickListener {
            currentTooltip?.let { tooltipView ->
                tooltipView.hide()
                currentTooltip = null
            }
            // The tooltip sits above the subtitle and closes on a touch anywhere, consuming that
            // touch, or after 10000 ms.
            currentTooltip = Tooltip.make(
                itemView.context, Tooltip.Builder()
                    .withStyleId(R.style.ToolTipLayoutStyle)
                    .text(model.tooltipText)
                    .anchor(binding.textViewWidgetCatalogSubTi, Tooltip.Gravity.TOP)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000L)
            )
            currentTooltip?.show()
        }

        binding.textViewWidgetCatalogSeeAll.setOnClickListener {
            GATrackingController.getInstant().tagEventAnalytics(
                it.context,
                GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )

            // A non-empty link built from the model with the fixed key and the app's id takes
            // precedence over the per-tab links.
            if (!TextUtils.isEmpty(model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()))) {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                    model.displayName ?: "",
                    null,
                    amplitudeBundle = getAmplitudeBundle(model),
                )
            } else {
                // Author ranking links open the writer ranking screen instead of a scheme
                var isPremiumWidget = false
                // The tab is chosen by the page shown now; any link containing "author" counts as
                // an author ranking.
                tabs?.get(binding.viewPagerNewRank.currentItem)?.linkUrl?.let {
                    isPremiumWidget = it.contains("author")
                }

                if (!isPremiumWidget) {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        tabs?.get(binding.viewPagerNewRank.currentItem)?.linkUrl
                            ?: "",
                        model.displayName ?: "",
                        null,
                        amplitudeBundle = getAmplitudeBundle(model),
                    )
                } else {
                    // The title comes from the link's "title" query parameter and is null when
                    // that parameter is missing; the full link goes along as the "Url" extra.
                    val mTitle = Uri.parse(tabs?.get(binding.viewPagerNewRank.currentItem)?.linkUrl)
                        .getQueryParameter("title")
                    val intent = Intent(itemView.context, WriterTopProfitActivity::class.java)
                    intent.putExtra("Title", mTitle)
                    intent.putExtra(
                        "Url",
                        tabs?.get(binding.viewPagerNewRank.currentItem)?.linkUrl
                    )
                    itemView.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * The section name list starts with displayName, or "" when it is null, and adds the selected
     * tab's title only when there is more than one tab; for example "Top" with tabs Daily and
     * Weekly, Weekly selected, gives ["Top", "Weekly"].
     */
    private fun getAmplitudeBundle(model: CategoryWidgetModel): AmplitudeBundle {
        return AmplitudeBundle(
            source = AmplitudeTrackingController.EventSource.SECTION,
            viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                sectionSequence = model.sequence,
                sectionName = mutableListOf<String>().apply {
                    add(model.displayName ?: "")
                    if ((model.tabs?.size ?: 0) > 1) {
                        model.tabs?.get(binding.tabLayoutNewRank.selectedTabPosition)?.title?.let {
                            add(it)
                        }
                    }
                }
            )
        )
    }
}
