/*
 * Turns a list of home-screen widget models into RecyclerView rows, choosing one view holder class
 * and layout per widget type id. ListAdapter diffs each newly submitted list against the previous
 * one, using the callback declared in the class header, and dispatches only the changed rows.
 * getItemViewType passes each model's widgetTypeId to onCreateViewHolder, which picks the holder.
 * onBindViewHolder then hands the model to that holder. The public callback fields and the shared
 * view pool are read only when a holder is created, so they must be set before the first list is
 * submitted if the first rows are to receive them.
 */
package com.melnevex.tunwalai.android.flow.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.databinding.CatalogGalleryEbookContentBinding
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.databinding.CustomVideoCatalogWidgetListBinding
import com.melnevex.tunwalai.android.databinding.LayoutTunWrappedBinding
import com.melnevex.tunwalai.android.databinding.VhAiCharacterChatListBinding
import com.melnevex.tunwalai.android.databinding.VhAiCharacterChatListFullBgBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetVideoBannerBinding
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetWriterGoldCoinBinding
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetLastReadBinding
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetRankingViewPagerBinding
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetBookmarkBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetRecommendBinding
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.databinding.VhVideoGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.flow.home.bookmark.HomeEbookWidgetBookmarkViewHolder
import com.melnevex.tunwalai.android.flow.home.bookmark.HomeStoryWidgetBookmarkViewHolder
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.HomeWidgetVideoBookmarkViewHolder
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder.CatalogVideoBannerViewHolder
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder.VideoGridItemViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsAppodealViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsNativeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBlogViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogCombineListViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogContactTunyaViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookExclusiveViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookGalleryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookLeadTimeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookListViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookWidgetRankingViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogExclusiveViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogHorizontalTabViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLastReadViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLeadTimeViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogManualViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogPopupBannerViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankCoinViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankNovelGoldViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankPagerViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRecommendViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogStoryViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunWrappedViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunlistViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogUnknownViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetWriterGoldViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CustomHomeCatalogViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CustomHomeEbookCatalogViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CustomHomeVideoCatalogViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyIndicatorHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyIndicatorVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookSyVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorHorizontalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyVerticalViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.CatalogAiHorizontalListFullBgViewHolder
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.CatalogAiHorizontalListHalfBgViewHolder
import com.melnevex.tunwalai.android.kotlin.getInflater

/**
 * Adapter for the home widget list; fragmentManager is kept for the lifetime of the adapter and
 * handed only to the ad widget holders (types 9, 14 and 21).
 */
@StabilityInferred(parameters = 0)
class HomeWidgetAdapter(@JvmField val fragmentManager: FragmentManager) :
    ListAdapter<CategoryWidgetModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<CategoryWidgetModel>() {
        /**
         * Decides row identity by displayName alone, so two widgets with the same display name in
         * one list are treated as the same row. For example, swapping rows "Top" and "New" in a
         * new list is dispatched as a move rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: CategoryWidgetModel,
            newItem: CategoryWidgetModel
        ): Boolean {
            return oldItem.displayName == newItem.displayName
        }

        /**
         * Runs only for pairs that areItemsTheSame matched, and relies on the model's own equals.
         */
        override fun areContentsTheSame(
            oldItem: CategoryWidgetModel,
            newItem: CategoryWidgetModel
        ): Boolean {
            // When this returns true, the row is not rebound, so the holder keeps showing the data
            // from its previous bind.
            return oldItem == newItem
        }
    }) {

    // Passed only to Tunlist holders (type 22) at creation. Reassigning it later does not reach
    // holders that already exist.
    @JvmField
    var onTunlistClickListener: CatalogTunlistAdapter.OnClickListener? = null
    // Passed to recommend holders (types 43 and 999) when they are created. Holders that already
    // exist keep the value they captured.
    @JvmField
    var onAddToLibraryClickCallback: ((RecommendationModel) -> Unit)? = null
    // Passed to both AI-character list holders (types 59 and 63) at creation time.
    @JvmField
    var onAiCharacterSeeMore: (() -> Unit)? = null
    // Shared with the holders that contain nested lists, so their inner rows can reuse views
    // across widgets. It stays null unless the owner assigns it before holders are built.
    @JvmField
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    // View types are the widget type ids delivered by the backend.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single inflater is fetched once and reused by every branch below.
        val inflater = parent.context.getInflater()

        // viewType is whatever getItemViewType returned, that is, the item's widgetTypeId. Any id
        // not listed here, for example 58, falls through to the unknown-widget holder instead of
        // failing.
        return when (viewType) {
            0 -> {
                CatalogLastReadViewHolder(VhHomeWidgetLastReadBinding.inflate(inflater, parent, false))
            }
            // Types 44 and 54 inflate the same bookmark layout but bind it through different
            // holders.
            44 -> {
                HomeWidgetBookmarkViewHolder(VhHomeWidgetBookmarkBinding.inflate(inflater, parent, false))
            }
            54 -> {
                HomeWidgetVideoBookmarkViewHolder(VhHomeWidgetBookmarkBinding.inflate(inflater, parent, false))
            }
            // Types 42 and 47 share a holder, and they reuse the last-read layout rather than the
            // bookmark layout.
            42,
            47 -> {
                HomeStoryWidgetBookmarkViewHolder(VhHomeWidgetLastReadBinding.inflate(inflater, parent, false))
            }
            45 -> {
                HomeEbookWidgetBookmarkViewHolder(VhEbookWidgetLastReadBinding.inflate(inflater, parent, false))
            }
            // Both 43 and 999 map to the recommend holder, which also gets the add-to-library
            // callback as it stands at creation.
            43, 999 -> {
                CatalogRecommendViewHolder(
                    VhHomeWidgetRecommendBinding.inflate(inflater, parent, false),
                    onAddToLibraryClickCallback
                )
            }
            // The holders built from CustomCatalogWidgetListBinding with recycledViewPool are
            // types 4, 23, 24–27, 30, 31, 34–37 and 22. Type 22 passes the Tunlist listener
            // instead of the pool.
            4 -> {
                CatalogStoryViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            24 -> {
                SyVerticalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            25 -> {
                SyHorizontalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            26 -> {
                SyIndicatorVerticalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            27 -> {
                SyIndicatorHorizontalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            5 -> {
                CatalogCombineListViewHolder(
                    VhCategoryWidgetCombineListCatalogBinding.inflate(inflater, parent, false)
                )
            }
            6 -> {
                CatalogRankCoinViewHolder(
                    VhCategoryWidgetListCatalogBinding.inflate(inflater, parent, false)
                )
            }
            23 -> {
                CustomHomeCatalogViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            28 -> {
                CatalogGalleryViewHolder(
                    CatalogGalleryContentBinding.inflate(inflater, parent, false)
                )
            }
            30 -> {
                CatalogExclusiveViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            31 -> {
                CatalogLeadTimeViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }

            // The ebook holders for types 32, 33, 39 and 40 take no view pool, so their nested
            // rows do not share the pool with the other lists.
            32 -> {
                CatalogEbookListViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false)
                )
                }
            33 -> {
                CustomHomeEbookCatalogViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false)
                )
                }

            34 -> {
                EbookSyVerticalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    recycledViewPool
                )
            }
            35 -> {
                EbookSyHorizontalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
                }
            36 -> {
                EbookSyIndicatorVerticalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
                }
            37 -> {
                EbookSyIndicatorHorizontalViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
                }
            // The ebook gallery uses its own gallery layout, and unlike the story gallery (type
            // 28) it also receives the shared view pool.
            38 -> {
                CatalogEbookGalleryViewHolder(
                    CatalogGalleryEbookContentBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
                }
            39 -> {
                CatalogEbookExclusiveViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false)
                )
                }
            40 -> {
                CatalogEbookLeadTimeViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false)
                )
            }
            41 -> {
                CatalogEbookWidgetRankingViewHolder(
                    VhEbookWidgetRankingViewPagerBinding.inflate(inflater, parent, false)
                )
            }
            13 -> {
                CatalogHorizontalTabViewHolder(
                    VhHomeHorTabsBinding.inflate(inflater, parent, false)
                )
            }

            2 -> {
                CatalogManualViewHolder(
                    VhCategoryWidgetManualBinding.inflate(inflater, parent, false)
                )
            }
            // The listener is captured here once. To change it for rows already on screen, the
            // holders have to be recreated, for example by resetting the adapter.
            22 -> {
                CatalogTunlistViewHolder(
                    CustomCatalogWidgetListBinding.inflate(inflater, parent, false),
                    onTunlistClickListener
                )
            }
            12 -> {
                CatalogRankPagerViewHolder(VhWidgetRankViewPagerBinding.inflate(inflater, parent, false))
            }
            10 -> {
                CatalogWidgetWriterGoldViewHolder(VhCategoryWidgetWriterGoldCoinBinding.inflate(inflater, parent, false))
            }
            11 -> {
                CatalogRankNovelGoldViewHolder(VhCategoryWidgetRankNovelGoldCoinBinding.inflate(inflater, parent, false))
            }
            3 -> {
                CatalogBlogViewHolder(VhCategoryWidgetBlogBinding.inflate(inflater, parent, false))
            }
            20 -> {
                CatalogPopupBannerViewHolder(VhPopupBannerBinding.inflate(inflater, parent, false))
            }
            // Types 14 and 21 share one ad holder. It receives the fragmentManager given to the
            // adapter constructor.
            14, 21 -> {
                CatalogAdsAppodealViewHolder(VhCategoryAdsAppodealBinding.inflate(inflater, parent, false), fragmentManager)
            }
            17 -> {
                CatalogContactTunyaViewHolder(VhContactTunyaBinding.inflate(inflater, parent, false))
            }
            // The native ad holder also needs the fragmentManager, which is why the adapter takes
            // it as a constructor argument.
            9 -> {
                CatalogAdsNativeViewHolder(VhCategoryAdsNativeBinding.inflate(inflater, parent, false), fragmentManager)
            }
            49 -> {
                CatalogTunWrappedViewHolder(LayoutTunWrappedBinding.inflate(inflater, parent, false))
            }
            50 -> {
                CatalogVideoBannerViewHolder(VhCategoryWidgetVideoBannerBinding.inflate(inflater, parent, false))
            }
            51 -> {
                CustomHomeVideoCatalogViewHolder(
                    CustomVideoCatalogWidgetListBinding.inflate(inflater, parent, false),
                    recycledViewPool
                )
            }
            // Types 59 and 63 differ in layout (full versus half background) but share the same
            // see-more callback.
            59 -> {
                CatalogAiHorizontalListFullBgViewHolder(
                    VhAiCharacterChatListFullBgBinding.inflate(inflater, parent, false),
                    onAiCharacterSeeMore
                )
            }
            63 -> {
                CatalogAiHorizontalListHalfBgViewHolder(
                    VhAiCharacterChatListBinding.inflate(inflater, parent, false),
                    onAiCharacterSeeMore
                )
            }
            52 -> {
                VideoGridItemViewHolder(
                    VhVideoGridItemBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                // The fallback for unmapped type ids. Adding a new widget type requires a new
                // branch here, or its rows render as unknown.
                CatalogUnknownViewHolder(
                    VhUnknownWidgetBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    // Uses the backend type id directly as the RecyclerView view type. As a result, items with
    // equal ids share recycled holders, and all ids used must fit the when branches above.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).widgetTypeId
    }

    // getItem reads from the list most recently applied by ListAdapter, so position must come from
    // RecyclerView's current layout.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryWidgetModel = getItem(position)
        // Only holders that are CatalogWidgetViewHolder receive data. Any other holder is shown as
        // it was inflated.
        if (holder is CatalogWidgetViewHolder) {
            holder.bind(categoryWidgetModel)
            // Impression tracking runs after bind and on every bind. A row that is scrolled away
            // and then rebound, or whose content changed, triggers it again.
            holder.trackImpressionUrl(categoryWidgetModel)
        }
    }

    // Called when RecyclerView moves a holder into its recycle pool, before that holder is bound
    // to another item of the same type.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The base call runs first, and the holder's own hook runs after it.
        super.onViewRecycled(holder)
        // Only CatalogWidgetViewHolder instances get the recycle hook, mirroring the type check in
        // onBindViewHolder.
        if (holder is CatalogWidgetViewHolder) {
            holder.onViewRecycled()
        }
    }

    // Same effect as assigning the public field. It must run before type-22 holders are created to
    // reach them.
    fun setOnTunlistClickListener(onTunlistClickListener: CatalogTunlistAdapter.OnClickListener?) {
        this.onTunlistClickListener = onTunlistClickListener
    }

    // Unlike the public field, this setter takes a non-null callback, so it cannot clear a
    // callback that was set earlier.
    fun setOnAddToLibraryClickCallback(onAddToLibraryClickCallback: (RecommendationModel) -> Unit) {
        this.onAddToLibraryClickCallback = onAddToLibraryClickCallback
    }

    // Accepts null to remove the see-more action from AI-character holders created after this
    // call.
    fun setOnAiCharacterSeeMore(onAiCharacterSeeMore: (() -> Unit)?) {
        this.onAiCharacterSeeMore = onAiCharacterSeeMore
    }
}
