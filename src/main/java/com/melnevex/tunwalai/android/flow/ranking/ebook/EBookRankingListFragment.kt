/*
 * Shows a paged grid of e-book rankings for one ranking type and category, and reloads it when the
 * activity-scoped RankingViewModel publishes a new shared filter. The arguments from newInstance
 * are read once in onCreate. onViewCreated sets up a footer-wrapped adapter, a span lookup, a
 * load-state listener that switches three error panels, and an observer of the shared filter.
 * getEbookRankingList cancels any running collection, clears the list and collects fresh
 * PagingData from EBookRankingListViewModel. The filter-button and scroll-to-top events are
 * observed only between onResume and onPause, so they reach this fragment only while it is
 * resumed.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.tunwalai.android.adapter.ebookcategory.EBookCategoryRankListAdapter
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.api.data.Error
import com.melnevex.tunwalai.android.api.data.toError
import com.melnevex.tunwalai.android.databinding.FragmentEbookRankingListBinding
import com.melnevex.tunwalai.android.flow.ranking.RankingFilterDialogFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.isLargeScreen
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EBookRankingListFragment : Fragment(), RankingFilterDialogFragment.Delegate {
    companion object {
        /**
         * The type is stored as its enum ordinal and mapped back with values() in onCreate, so
         * reordering the EBookRankingType constants changes which type a saved bundle restores.
         */
        fun newInstance(type: EBookRankingType, categoryId: Int): EBookRankingListFragment {
            return EBookRankingListFragment().apply {
                arguments = bundleOf(
                    "flow.ranking.ebook.ARGS_TYPE" to type.ordinal,
                    "flow.ranking.ebook.ARGS_CATEGORY_ID" to categoryId
                )
            }
        }
    }

    /**
     * Scoped to the activity and shared with the sibling pages; it carries the common filter and
     * the toolbar events, while rankingViewModel below belongs to this fragment alone.
     */
    private val viewModel: RankingViewModel by activityViewModels()
    val rankingViewModel: EBookRankingListViewModel by viewModels { EBookRankingListViewModel.Factory() }
    lateinit var binding: FragmentEbookRankingListBinding

    val adapter: EBookCategoryRankListAdapter by lazy { EBookCategoryRankListAdapter() }

    /**
     * Kept so that a repeated onViewCreated can remove the old listener before it adds a new one
     * to the same lazily created adapter.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Holds the running collection so that a refresh or a filter change cancels the old stream
     * before the new data is submitted.
     */
    private var rankingJob: Job? = null

    /**
     * Reading this before onCreate assigns it throws, because of the notNull delegate.
     */
    private var categoryId: Int by Delegates.notNull()

    lateinit var type: EBookRankingType
    /**
     * Assigned on the first emission of the shared filter; the filter-button event and
     * getEbookRankingList both read it, so neither may run before that.
     */
    lateinit var filter: RankingFilter

    /**
     * The type name is the dialog tag; the dialog reports back through onFilterChanged, because
     * this fragment is its Delegate.
     */
    private val filterButtonClickedEvent = EventObserver<Unit> {
        RankingFilterDialogFragment.withCurrentFilter(filter = filter).show(
            childFragmentManager,
            type.name
        )
    }

    private val scrollToTopEvent = EventObserver<Unit> {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the instance already holds a type, the arguments are not read again.
        if (!::type.isInitialized) {
            type = arguments?.run {
                EBookRankingType.values()[getInt("flow.ranking.ebook.ARGS_TYPE")]
            } ?: throw IllegalStateException("type is required.")

            // getInt returns 0 for a missing key, so this throw, like the one for type, is reached
            // only when arguments itself is null.
            categoryId = arguments?.getInt("flow.ranking.ebook.ARGS_CATEGORY_ID") ?: throw IllegalStateException("categoryId is required.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEbookRankingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * To control load more state and GridView columns
         */
        // add footer adapter
        val adapterWithNetworkState = adapter.withNetworkStateAdapter()
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            (object : GridLayoutManager.SpanSizeLookup() {
                // On large screens a ranking row takes one span and any other view type takes two,
                // so ranking rows can sit side by side while the load-state footer spans the row;
                // on other screens every item takes two.
                override fun getSpanSize(position: Int): Int {
                    val isLargeScreen = requireContext().isLargeScreen()
                    val viewType = adapterWithNetworkState.getItemViewType(position)
                    // 9736 is the view type of the ranking item rows
                    return if (viewType == 9736 && isLargeScreen) {
                        1
                    } else {
                        2
                    }
                }
            })
        /// end control load more state

        binding.recyclerView.adapter = adapterWithNetworkState

        // Tags item events from this list with the RANKING source for tracking.
        adapter.source = AmplitudeTrackingController.EventSource.RANKING

        binding.swipeRefreshLayout.applyAccentColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener {
            getEbookRankingList()
        }
        // Refresh errors win over append errors; when neither failed, all three error panels are
        // hidden again.
        lifecycleScope.launch {
            loadStateListener?.let { adapter.removeLoadStateListener(it) }
            val listener: (CombinedLoadStates) -> Unit = {
                val refreshState = it.refresh
                val appendState = it.append
                if (refreshState is LoadState.Error) {
                    checkError(refreshState.error.toError())
                } else if (appendState is LoadState.Error) {
                    checkError(appendState.error.toError())
                } else {
                    binding.rankingError.rankingNotFoundContainer.root.gone()
                    binding.rankingError.rankingClientErrorContainer.root.gone()
                    binding.rankingError.rankingServerErrorContainer.root.gone()
                }
            }
            loadStateListener = listener
            adapter.addLoadStateListener(listener)
        }
        // Every emission scrolls to the top, but the list reloads only on the first filter or on
        // one that differs. For example, when the view is recreated and the same filter arrives
        // again, the adapter keeps its current data.
        viewModel.sharedRankingFilter.observe(viewLifecycleOwner, Observer { newFilter ->
            val currentFilter = RankingFilter(
                type,
                newFilter
            )
            binding.recyclerView.scrollToPosition(0)
            if (::filter.isInitialized) {
                if(filter != currentFilter) {
                    filter = currentFilter
                    getEbookRankingList()
                }
            } else {
                filter = currentFilter
                getEbookRankingList()
            }
            // The indicator is refreshed on every emission, even when the list does not reload.
            setupFilterIndicator(filter)
        })
    }

    /**
     * Each panel is decided on its own, so an error that is neither ContentNotFound nor a client
     * or server Exception hides all three.
     */
    fun checkError(error: Error) {
        binding.rankingError.rankingNotFoundContainer.root.visibility =
            if (error is Error.ContentNotFound) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.rankingError.rankingClientErrorContainer.root.visibility =
            if ((error as? Error.Exception)?.isErrorFromClient() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.rankingError.rankingServerErrorContainer.root.visibility =
            if ((error as? Error.Exception)?.isErrorFromServer() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun getEbookRankingList() {
        binding.rankingError.rankingNotFoundContainer.root.gone()
        binding.rankingError.rankingClientErrorContainer.root.gone()
        binding.rankingError.rankingServerErrorContainer.root.gone()
        // Cancel first, so the old stream cannot submit pages after the new one starts.
        rankingJob?.cancel()
        rankingJob = lifecycleScope.launch {
            // Clearing first keeps rankings loaded under the previous filter from showing while
            // the first new page loads.
            adapter.submitData(PagingData.empty())
            rankingViewModel.getEbookRankingData(
                categoryId = categoryId,
                type = type,
                filter = filter
            ).collect {
                // The refresh spinner stops on the first PagingData emission, not when its pages
                // finish loading.
                binding.swipeRefreshLayout.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the shared toolbar whether the period filter button applies to this ranking type.
        viewModel.emitFilterButtonVisible(type.periodFilterStatusEnabled)
        viewModel.filterButtonClickedEvent.observe(viewLifecycleOwner, filterButtonClickedEvent)
        viewModel.scrollToTopEvent.observe(viewLifecycleOwner, scrollToTopEvent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.filterButtonClickedEvent.removeObserver(filterButtonClickedEvent)
        viewModel.scrollToTopEvent.removeObserver(scrollToTopEvent)
    }

    /**
     * The change is not applied here; it comes back through the sharedRankingFilter observer,
     * which reloads if the filter differs.
     */
    override fun onFilterChanged(filter: RankingFilter) {
        viewModel.emitRankingFilterChanged(filter)
    }

    /**
     * The indicator appears when any one of the end, period or support statuses is set, and
     * summary() supplies its text.
     */
    private fun setupFilterIndicator(filter: RankingFilter) {
        binding.rankingFilterIndicatorContainer.root.visibility =
            if (filter.endStatus != null || filter.periodStatus != null || filter.supportStatus != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.rankingFilterIndicatorContainer.textViewFilterStatus.text = filter.summary(requireContext())
    }

}
