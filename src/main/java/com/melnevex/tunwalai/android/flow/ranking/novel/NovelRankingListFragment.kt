/*
 * Shows one paged novel ranking list in a RecyclerView, chosen by a ranking type and a category id
 * passed in the fragment arguments. The activity-scoped RankingViewModel supplies the shared
 * filter. Each filter change builds a request through one of two catalog endpoints, depending on
 * the type. Responses either replace or extend the adapter's data, using a string key for the next
 * page. The filter button and scroll-to-top events are observed only between onResume and onPause.
 * The filter dialog reports back through the Delegate callback.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.KeyPagedEndlessScrollListener
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentNovelRankingListBinding
import com.melnevex.tunwalai.android.flow.ranking.RankingFilterDialogFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicApiResult
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.flow.ranking.novel.data.NovelRankingListAdapter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.isLargeScreen
import io.reactivex.Single
import kotlin.properties.Delegates

/**
 * Acts as the RankingFilterDialogFragment delegate, so a filter picked in the dialog comes back
 * through onFilterChanged.
 */
class NovelRankingListFragment : BaseFragment(), RankingFilterDialogFragment.Delegate {

    private lateinit var type: NovelRankingType
    /**
     * The notNull delegate throws if categoryId is read before onCreate assigns it.
     */
    private var categoryId: Int by Delegates.notNull()
    private lateinit var binding: FragmentNovelRankingListBinding
    /**
     * Null means the first page. While a request runs, it holds the key that was requested; after
     * a non-empty response it holds the key of the next page.
     */
    private var nxtLoadMore: String? = null
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null
    private lateinit var adapter: NovelRankingListAdapter
    private val viewModel: RankingViewModel by activityViewModels()

    private lateinit var filter: RankingFilter

    companion object {
        const val ARGS_RANKING_TYPE = "flow.ranking.novel.ARGS_RANKING_TYPE"
        const val ARGS_CATEGORY_ID = "flow.ranking.novel.ARGS_CATEGORY_ID"

        fun newInstance(type: NovelRankingType, categoryId: Int): NovelRankingListFragment {
            return NovelRankingListFragment().apply {
                arguments = Bundle().apply {
                    // The type is stored as its ordinal and read back by index into values(), so
                    // reordering the enum entries changes which type a stored argument selects.
                    putInt(ARGS_RANKING_TYPE, type.ordinal)
                    putInt(ARGS_CATEGORY_ID, categoryId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNovelRankingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only reads the arguments when type is not yet set, so calling onCreate again on the same
        // instance does not reassign the fields.
        if (!::type.isInitialized) {
            arguments?.run {
                type = NovelRankingType.values()[getInt(ARGS_RANKING_TYPE)]
                // getInt returns 0 for a missing key, so this throw is reached only when arguments
                // is null.
                categoryId = arguments?.getInt(ARGS_CATEGORY_ID)
                    ?: throw IllegalStateException("categoryId is required.")
            } ?: throw IllegalStateException("category required.")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view: when the view is recreated, the new RecyclerView
        // reattaches the rows that were already loaded instead of starting empty.
        if (!::adapter.isInitialized) {
            val isLargeScreen = requireContext().isLargeScreen()
            adapter = NovelRankingListAdapter(type, isLargeScreen).apply {
                amplitudeBundle = viewModel.amplitudeBundle
            }
        }

        binding.recyclerViewNovelRankingList.apply {
            adapter = this@NovelRankingListFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The listener hands over the next-page key it was given by setLoaded, so each scroll
            // to the end asks for the page after the last one loaded.
            endlessScrollListener = object : KeyPagedEndlessScrollListener() {
                override fun onLoadMore(nextKey: String) {
                    getNovelRankingList(nextKey)
                }
            }
            addOnScrollListener(endlessScrollListener!!)
        }

        binding.swipeRefreshLayout.apply {
            applyAccentColorScheme()
            setOnRefreshListener {
                // clearData resets nxtLoadMore to null first, so the call below always requests
                // the first page and the response replaces the list.
                clearData()
                getNovelRankingList(nxtLoadMore)
            }
        }

        // Reload only when the shared filter actually changes for this ranking type
        viewModel.sharedRankingFilter.observe(viewLifecycleOwner, Observer {
            // Pairs the shared filter value with this fragment's type. Whether a reload happens
            // depends on RankingFilter equality.
            val filter = RankingFilter(this.type, it)
            // The first emission always loads. Later emissions, such as the replay when the view
            // is recreated, reload only when the filter differs, so an unchanged filter keeps the
            // existing rows.
            if (!::filter.isInitialized) {
                this.filter = filter
                getNovelRankingList()
            } else {
                if (this.filter != filter) {
                    this.filter = filter
                    getNovelRankingList()
                }
            }
            // Runs on every emission, even one that triggers no reload, so the indicator always
            // shows the stored filter.
            setupFilterIndicator(this.filter)
        })
    }

    private fun getNovelRankingList(nextKey: String? = null) {
        // The response handlers check this key to choose between replacing the list (null) and
        // appending to it.
        nxtLoadMore = nextKey
        binding.swipeRefreshLayout.isRefreshing = true
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()
        // Four types go to getNovelTypeFilter and are handled by secondApi. BEST_SELLER and
        // TOP_HIT go to getTopCoinFilter, which also takes the period filter, and are handled by
        // firstApi.
        when (type) {
            NovelRankingType.HIGHLY_POP,
            NovelRankingType.NEWEST,
            NovelRankingType.UPDATE,
            NovelRankingType.PROMOTED -> {
                val api = CatalogV2API.getApiService().getNovelTypeFilter(
                    type.typeNovel,
                    nxtLoadMore,
                    categoryId,
                    filter.endStatus?.params,
                    filter.supportStatus?.params
                )
                secondApi(api)
            }
            NovelRankingType.BEST_SELLER,
            NovelRankingType.TOP_HIT -> {
                val api = CatalogV2API.getApiService().getTopCoinFilter(
                    type.typeNovel,
                    filter.periodStatus?.type().toString(),
                    nxtLoadMore,
                    filter.endStatus?.params,
                    filter.supportStatus?.params,
                    categoryId
                )
                firstApi(api)
            }
        }
    }

    /**
     * Handles the response shape where the items and their paging links are nested under stories.
     */
    private fun firstApi(api: Single<ApiResult<ComicApiResult>>) {
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { apiResult ->
                apiResult.onSuccess { result ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE

                    if (result.data.stories.items.isNotEmpty()) {
                        // Example: the first load has nxtLoadMore null and calls updateData. A
                        // scroll then requests key k2, which sets nxtLoadMore to k2, so the next
                        // page calls addData.
                        if (nxtLoadMore == null) {
                            adapter.updateData(result.data.stories.items.toMutableList())
                        } else {
                            adapter.addData(result.data.stories.items.toMutableList())
                        }
                    }

                    // After an empty page, setLoaded is not called and nxtLoadMore keeps the key
                    // that was requested.
                    if (result.data.stories.items.isNotEmpty()) {
                        endlessScrollListener?.run {
                            setLoaded(result.data.stories.links.nxtPage)
                        }
                        nxtLoadMore = result.data.stories.links.nxtPage
                    }

                    // The not-found view appears only when the adapter holds nothing and the
                    // latest page was also empty. An empty later page keeps the rows already
                    // shown.
                    if (adapter.data.isEmpty() && result.data.stories.items.isEmpty()) {
                        binding.rankingError.rankingNotFoundContainer.root.visible()
                    }
                }
                // Failures show the not-found container. The client and server error containers
                // are only ever hidden here.
                apiResult.onFailure {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Follows the same flow as firstApi, but the items and links sit directly under data.
     */
    private fun secondApi(api: Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>) {
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { apiResult ->
                apiResult.onSuccess { result ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE

                    if (result.data.items.isNotEmpty()) {
                        if (nxtLoadMore == null) {
                            adapter.updateData(result.data.items.toMutableList())
                        } else {
                            adapter.addData(result.data.items.toMutableList())
                        }
                    }

                    if (result.data.items.isNotEmpty()) {
                        endlessScrollListener?.run {
                            setLoaded(result.data.links.nxtPage)
                        }
                        nxtLoadMore = result.data.links.nxtPage
                    }

                    if (adapter.data.isEmpty() && result.data.items.isEmpty()) {
                        binding.rankingError.rankingNotFoundContainer.root.visible()
                    }
                }
                apiResult.onFailure {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The filter button is hidden only for HIGHLY_POP, which matches the fact that the
        // indicator never shows a period for the other non-coin types.
        viewModel.emitFilterButtonVisible(type != NovelRankingType.HIGHLY_POP)
        // Observers are added on resume and removed on pause, so only a resumed instance responds
        // to the shared button and scroll events.
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    private val filterButtonClickedEvent: EventObserver<Unit> = EventObserver {
        // The dialog opens with the current filter, so filter must already be set by the first
        // sharedRankingFilter emission, or this throws. It is tagged with the type name.
        val dialog = RankingFilterDialogFragment.withCurrentFilter(filter)
        dialog.show(childFragmentManager, type.name)
    }

    private val scrollToTopEvent: EventObserver<Unit> = EventObserver {
        binding.recyclerViewNovelRankingList.smoothScrollToPosition(0)
    }

    /**
     * Pushes the new filter to the shared view model, whose observer above reloads when the value
     * differs from the stored one. clearData empties the list and resets paging.
     */
    override fun onFilterChanged(filter: RankingFilter) {
        viewModel.emitRankingFilterChanged(filter)
        clearData()
    }

    private fun setupFilterIndicator(filter: RankingFilter) {
        // The indicator is shown when at least one of the end, period or support filters is set,
        // and hidden when all three are null.
        binding.rankingFilterIndicatorContainer.root.visibility = if (filter.endStatus == null && filter.periodStatus == null && filter.supportStatus == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.rankingFilterIndicatorContainer.textViewFilterStatus.text = filter.summary(requireContext())
    }

    /**
     * Resets paging to the first page and empties the adapter. It does not start a request itself.
     */
    fun clearData() {
        nxtLoadMore = null
        adapter.clearData()
    }

}
