/*
 * Shows one paged ranking list of comics for a single ranking type and category, with its filter
 * shared through an activity-scoped RankingViewModel. onCreate reads the type and category from
 * the arguments, and onViewCreated wires the adapter, the endless-scroll listener and
 * pull-to-refresh. The first emission of the shared filter triggers the first load.
 * getNovelRankingList picks an endpoint for the type and hands the request to firstApi or
 * secondApi, which replace or append rows depending on whether nxtLoadMore is null, then store the
 * next page key. Filter and scroll-to-top events are handled only while the fragment is resumed,
 * and a changed filter from the dialog is pushed back into the shared view model.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.tunwalai.android.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.isLargeScreen
import io.reactivex.Single
import kotlin.properties.Delegates

class ComicRankingListFragment : BaseFragment(), RankingFilterDialogFragment.Delegate {
    companion object {
        private const val ARGS_RANKING_TYPE = "flow.ranking.novel.ARGS_RANKING_TYPE"
        private const val ARGS_CATEGORY_ID = "flow.ranking.novel.ARGS_CATEGORY_ID"

        /**
         * The type is stored by ordinal and mapped back with values() in onCreate, so reordering
         * the ComicRankingType constants changes which type a stored ordinal means.
         */
        fun newInstance(type: ComicRankingType, categoryId: Int): ComicRankingListFragment {
            val fragment = ComicRankingListFragment()
            val args = Bundle()
            args.putInt(ARGS_RANKING_TYPE, type.ordinal)
            args.putInt(ARGS_CATEGORY_ID, categoryId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Scoped to the activity, so the filter and the button and scroll events are shared with every
     * fragment that uses the same RankingViewModel.
     */
    private val viewModel: RankingViewModel by activityViewModels()

    private lateinit var binding: FragmentNovelRankingListBinding
    private lateinit var adapter: ComicRankingListAdapter
    private var endlessScrollListener: KeyPagedEndlessScrollListener? = null
    /**
     * Key of the page last requested; null means the first page, which makes the result handlers
     * replace the adapter data instead of appending to it.
     */
    private var nxtLoadMore: String? = null
    private lateinit var type: ComicRankingType
    private lateinit var filter: RankingFilter
    /**
     * Reading categoryId before onCreate assigns it throws, because of Delegates.notNull.
     */
    private var categoryId: Int by Delegates.notNull()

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

        // Arguments are read only once per instance; a fragment that already has a type keeps it.
        if (!::type.isInitialized) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without the key yields the
            // first enum constant; the exception is thrown only when arguments is null.
            val rankingTypeOrdinal = arguments?.getInt(ARGS_RANKING_TYPE)
            type = rankingTypeOrdinal?.let { ordinal -> ComicRankingType.values()[ordinal] }
                ?: throw IllegalStateException("category required.")

            categoryId = arguments?.getInt(ARGS_CATEGORY_ID)
                ?: throw IllegalStateException("categoryId is required.")

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter outlives the view, so rows loaded before the view was destroyed are shown
        // again on the new RecyclerView without a reload.
        if (!::adapter.isInitialized) {
            adapter = ComicRankingListAdapter(type, requireContext().isLargeScreen())
                .apply { amplitudeBundle = viewModel.amplitudeBundle }
        }
        binding.recyclerViewNovelRankingList.apply {
            adapter = this@ComicRankingListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // A new listener is made for each view; it calls onLoadMore with the key last passed to
        // setLoaded.
        endlessScrollListener = object : KeyPagedEndlessScrollListener() {
            override fun onLoadMore(nextKey: String) {
                getNovelRankingList(nextKey)
            }
        }
        binding.recyclerViewNovelRankingList.addOnScrollListener(endlessScrollListener as KeyPagedEndlessScrollListener)

        binding.swipeRefreshLayout.apply {
            applyAccentColorScheme()
            setOnRefreshListener {
                // clearData sets nxtLoadMore to null first, so the call below always requests the
                // first page and replaces the list.
                clearData()
                getNovelRankingList(nxtLoadMore)
            }
        }

        // The observer runs on registration with the current value and on each change. A filter
        // equal to the stored one causes no reload, so a recreated view keeps its rows; the very
        // first value always loads.
        viewModel.sharedRankingFilter.observe(viewLifecycleOwner) { sharedFilter ->
            val updatedFilter = RankingFilter(type, sharedFilter)

            if (::filter.isInitialized) {
                if (filter != updatedFilter) {
                    filter = updatedFilter
                    getNovelRankingList()
                }
            } else {
                filter = updatedFilter
                getNovelRankingList()
            }

            setupFilterIndicator(filter)
        }
    }

    /**
     * The default null key means a first-page request. The three error containers are hidden
     * before each request.
     */
    private fun getNovelRankingList(nextKey: String? = null) {
        nxtLoadMore = nextKey

        binding.swipeRefreshLayout.isRefreshing = true
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()

        // TOP_HIT and BEST_SELLER endpoints return ComicApiResult and go through firstApi; NEWEST,
        // UPDATE and PROMOTED return ItemResultRecommend and go through secondApi.
        when (type) {
            ComicRankingType.TOP_HIT -> {
                val call = CatalogV2API.getApiService()
                    .getTopViewFilter(
                        type.typeComic,
                        nxtLoadMore,
                        categoryId,
                        filter.periodStatus?.type()?.toString(),
                        filter.endStatus?.params,
                        filter.supportStatus?.params
                    )
                firstApi(call)
            }
            ComicRankingType.BEST_SELLER -> {
                val call = CatalogV2API.getApiService()
                    .getTopCoinFilter(
                        type.typeComic,
                        filter.periodStatus?.type().toString(),
                        nxtLoadMore,
                        filter.endStatus?.params,
                        filter.supportStatus?.params,
                        categoryId
                    )
                firstApi(call)
            }
            ComicRankingType.NEWEST -> {
                val call = CatalogV2API.getApiService()
                    .getComicNewFilter(
                        type.typeComic,
                        nxtLoadMore,
                        categoryId,
                        filter.endStatus?.params,
                        filter.supportStatus?.params
                    )
                secondApi(call)
            }
            ComicRankingType.UPDATE -> {
                val call = CatalogV2API.getApiService()
                    .getComicUpdateFilter(
                        type.typeComic,
                        nxtLoadMore,
                        categoryId,
                        filter.endStatus?.params,
                        filter.supportStatus?.params
                    )
                secondApi(call)
            }
            ComicRankingType.PROMOTED -> {
                val call = CatalogV2API.getApiService()
                    .getComicPromoteFilter(
                        type.typeComic,
                        nxtLoadMore,
                        categoryId,
                        filter.endStatus?.params,
                        filter.supportStatus?.params
                    )
                secondApi(call)
            }
        }
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main scheduler. The
     * disposable is added to compositeDisposable on subscribe.
     */
    private fun firstApi(api: Single<ApiResult<ComicApiResult>>) {
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(path = null, completion = onComplete1@{ result ->
                if (result.isSuccess) {
                    val rankingInfo = result.getOrThrow()
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE

                    if (rankingInfo.data.stories.items.isNotEmpty()) {
                        // A null key means this was a first-page request: for example, after a
                        // refresh the items replace the list, while a page loaded by scrolling is
                        // appended.
                        if (nxtLoadMore == null) {
                            adapter.updateData(rankingInfo.data.stories.items.toMutableList())
                        } else {
                            adapter.addData(rankingInfo.data.stories.items.toMutableList())
                        }
                    }

                    if (rankingInfo.data.stories.items.isNotEmpty()) {
                        // Only a non-empty page advances the key; setLoaded hands the next key to
                        // the scroll listener for its next onLoadMore.
                        endlessScrollListener?.setLoaded(rankingInfo.data.stories.links.nxtPage)
                        nxtLoadMore = rankingInfo.data.stories.links.nxtPage
                    }

                    // The not-found view appears only when both the list and the new page are
                    // empty, so an empty last page after earlier rows leaves the list visible.
                    if (adapter.data.isEmpty() && rankingInfo.data.stories.items.isEmpty()) {
                        binding.rankingError.rankingNotFoundContainer.root.visible()
                    }
                }

                // On failure the refresh spinner stops and the not-found container is shown; the
                // client and server error containers stay hidden.
                if (result.exceptionOrNull() != null) {
                    binding.swipeRefreshLayout.isRefreshing = false

                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                }
            }))
    }

    /**
     * Same flow as firstApi, but the items and next-page link are read from data.items and
     * data.links instead of data.stories.
     */
    private fun secondApi(api: Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>) {
        api.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver(path = null, completion = onComplete1@{ result ->
                if (result.isSuccess) {
                    val rankingInfo = result.getOrThrow()
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.GONE

                    if (rankingInfo.data.items.isNotEmpty()) {
                        if (nxtLoadMore == null) {
                            adapter.updateData(rankingInfo.data.items.toMutableList())
                        } else {
                            adapter.addData(rankingInfo.data.items.toMutableList())
                        }
                    }

                    if (rankingInfo.data.items.isNotEmpty()) {
                        endlessScrollListener?.setLoaded(rankingInfo.data.links.nxtPage)
                        nxtLoadMore = rankingInfo.data.links.nxtPage
                    }

                    if (adapter.data.isEmpty() && rankingInfo.data.items.isEmpty()) {
                        binding.rankingError.rankingNotFoundContainer.root.visible()
                    }
                }

                if (result.exceptionOrNull() != null) {
                    binding.swipeRefreshLayout.isRefreshing = false

                    binding.rankingError.rankingNotFoundContainer.root.visibility = View.VISIBLE
                }
            }))
    }

    /**
     * Observers are added in onResume and removed in onPause, so filter-button and scroll-to-top
     * events reach only a resumed fragment.
     */
    override fun onResume() {
        super.onResume()
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    /**
     * Reads filter, which is set only after sharedRankingFilter has emitted. The dialog is tagged
     * with the ranking type name, and its result comes back through onFilterChanged.
     */
    private val filterButtonClickedEvent = EventObserver<Unit> {
        val rankingFilterDialog = RankingFilterDialogFragment.withCurrentFilter(filter)
        rankingFilterDialog.show(childFragmentManager, type.name)
    }

    private val scrollToTopEvent = EventObserver<Unit> {
        // Scrolls to the first row with animation; the loaded data is not changed.
        binding.recyclerViewNovelRankingList.smoothScrollToPosition(0)
    }

    /**
     * Called by the filter dialog. The new filter goes to the shared view model, so every observer
     * of sharedRankingFilter gets it; clearData empties the list and resets the page key.
     */
    override fun onFilterChanged(filter: RankingFilter) {
        viewModel.emitRankingFilterChanged(filter)
        clearData()
    }

    private fun setupFilterIndicator(filter: RankingFilter) {
        // The indicator is hidden only when the end, period and support parts are all null; the
        // summary text is set in either case.
        binding.rankingFilterIndicatorContainer.root.visibility = if (
            filter.endStatus == null && filter.periodStatus == null && filter.supportStatus == null
        ) View.GONE else View.VISIBLE

        binding.rankingFilterIndicatorContainer.textViewFilterStatus.text = filter.summary(requireContext())
    }

    private fun clearData() {
        // Resetting the key makes the next completed load replace the adapter data rather than
        // append to it.
        nxtLoadMore = null
        adapter.clearData()
    }
}
