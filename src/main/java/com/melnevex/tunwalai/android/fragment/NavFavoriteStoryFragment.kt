/*
 * Shows the signed-in user's favorite stories in a list or grid, with local search, sorting and
 * multi-select deletion. Items come from MyFavoriteViewModel.getAllFav, and its allFav event
 * replaces originalList. updateList then calls refreshSort, which filters originalList by the
 * current search text into mCategoryList, sorts it by the chosen SortLibrary and passes it to
 * mCategoryAdapter. Grid or list layout, edit mode, the shelf count and the novelMode flag are
 * shared through the activity-scoped MainActivityViewModel, which initValue obtains before it
 * registers its observers. The sort field, the sort direction and the sticky-update switch are
 * stored in LibraryPref under the "FAV" key, and each deletion calls MemberApiService directly and
 * then refetches.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.databinding.FragmentFavoriteBinding
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements LibraryNovelSortDialogFragment.Delegate so the sort dialog can report back to this
 * fragment; buttonStoryFilter opens that dialog as a child fragment, passing the current
 * SortFilter.
 */
class NavFavoriteStoryFragment : FavoriteStoryFragmentV2(), NavHomeInterface,
    LibraryNovelSortDialogFragment.Delegate {
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null
    internal lateinit var binding: FragmentFavoriteBinding

    /**
     * Set when a story is opened from the list. onResume then refetches once and clears the flag,
     * so coming back from the detail screen shows fresh data.
     */
    var isRefresh = false
    /**
     * True whenever the visible list is empty, set by checkEmpty and refreshSort, and passed to
     * MainActivityViewModel.novelMode after each load. Only refreshSort sets it back to false.
     */
    var isMultiDisable = false
    /**
     * True after a search is submitted from the keyboard, and it picks the search-count string
     * instead of the story-count string for txtChapterCount. btnClear clears it, and so does
     * emptying the search field.
     */
    var isSearchCtrl = false

    /**
     * Uses the signed-in user's profile id from AppConfig and falls back to the base class value
     * when any link in that chain is null.
     */
    override fun getProfileID(): String? = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: super.getProfileID()

    /**
     * Activity-scoped and assigned in initValue. It stays null if the fragment has no activity at
     * that moment, and then every ?. call on it is skipped.
     */
    var viewModel: MainActivityViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        initValue()
    }

    /**
     * Disposes pending delete requests so their success or error callbacks cannot reach binding
     * after the view is gone. Unlike dispose, clear leaves the container usable for a later view
     * of this same fragment.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    var isCreated = false
    private val memberApi: MemberApiService by inject()
    private val disposables = CompositeDisposable()
    /**
     * The view model is created with the current Melnevex id, which may be null.
     */
    private val favViewModel: MyFavoriteViewModel by viewModel {
        parametersOf(
            UserStorage.getMelnevexIdOrNull()
        )
    }

    private fun setupObserver() {
        // Each load result resets the selection label to zero and replaces originalList as a
        // whole, so the list never mixes items from two loads. The spinner that fetchAPI started
        // is stopped here.
        favViewModel.allFav.observe(viewLifecycleOwner, EventObserver {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.story_shelf_select_count)?.format(0)
            originalList.clear()
            mCategoryList.clear()
            // Runs while both lists are empty, so the select-all state is recomputed before the
            // new items arrive.
            checkSelectAllItemInLibrary()
            originalList.addAll(it.items)
            // updateList copies originalList into mCategoryList and calls refreshSort, which
            // reapplies the active search text and sort.
            updateList(originalList)
            checkEmpty()
            viewModel?.novelMode(isMultiDisable)
        })
    }

    /**
     * Checks originalList, not the filtered list, so a search with no hits keeps layoutEmptyList
     * hidden and lets refreshSort show layoutSearchEmpty instead. This method only ever sets
     * isMultiDisable to true.
     */
    internal fun checkEmpty() {
        if (originalList.size == 0) {
            binding.layoutEmptyList.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.layoutEmptyList.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        doOnMelnevexIdIsPresent {
            // Refreshing only happens when the stored flag for this Melnevex id asks for it. The
            // flag is then cleared so later starts skip the reload.
            if (UserPref.shouldRefreshFavorite(activity as Context, it)) {
                binding.recycleViewFavorite.scrollToPosition(0)
                // clearList empties the adapter before fetchAPI, so stale items are not shown
                // while the reload runs.
                clearList()
                fetchAPI()
                UserPref.setShouldRefreshFavorite(activity as Context, it, false)
            }
        }
    }

    /**
     * Refetches and reapplies the current sort, or the default favorite sort when none is set.
     * checkEmpty and novelMode here act on the lists as they are before the fetch returns.
     */
    fun focusPageFragment() {
        fetchAPI()
        checkEmpty()
        viewModel?.novelMode(isMultiDisable)
        onChangeSort(sort.sortSelect ?: SortLibrary.defaultFavorite())
    }

    override fun fetchAPI() {

        // Starts the pull-to-refresh spinner; the allFav observer stops it when the result
        // arrives.
        binding.swipeRefreshLayout.isRefreshing = true

        // isTypeShelf is set by newInstance before the fragment is attached.
        favViewModel.getAllFav(isTypeShelf)

    }

    /**
     * Resets the selection counter, both item lists and the adapter, and publishes a shelf count
     * of 0 to the shared view model. The swipe refresh and the onStart reload call it before
     * fetching.
     */
    private fun clearList() {
        clearCategoryList()
        if (onScrollListener != null) {
            onScrollListener!!.resetPreviousItemCount()
        }
        mCategoryAdapter.countSelection.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.story_shelf_select_count)?.format(0)
        originalList.clear()
        mCategoryList.clear()
        checkSelectAllItemInLibrary()
        mCategoryAdapter.setList(mCategoryList)
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
    }

    /**
     * A null list is ignored and the current items stay. Otherwise mCategoryList is refilled and
     * its size is published as the shelf count before refreshSort filters it, so the count is the
     * unfiltered total.
     */
    override fun updateList(mCategoryModelArrayList: List<LibraryFavModel>?) {
        if (mCategoryModelArrayList != null) {
            mCategoryList.clear()
            mCategoryList.addAll(mCategoryModelArrayList)
            viewModel?.myShelfNovelCount?.value = mCategoryList.size
            refreshSort()
        }
    }


    override fun showLoading(shouldShow: Boolean) {
        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.progressbarLoading.visibility = visibility
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Mirrors the sticky switch. When true, items that have an update to show move to the front
     * after the main sort.
     */
    private var isEnableSortHaveUpdate: Boolean = false

    /**
     * Read from LibraryPref in initValue and flipped by imgSort. For the two date sorts, true
     * means newest first; for FROM_CHAR, true means titles in ascending order.
     */
    var isReverse = true
    /**
     * Rebuilds mCategoryList from originalList on every call, so search and sort never stack on an
     * earlier result. For example, with the search text "moon", an item whose writerName is
     * "Moonlight" matches even if its title does not.
     */
    fun refreshSort() {
        mCategoryList.clear()

        if (currentSearchText.isNotBlank()) {
            // The search branch assigns a new list object to mCategoryList instead of filling the
            // list that was just cleared.
            mCategoryList = originalList.filter {
                it.title?.lowercase(Locale.ROOT)?.contains(currentSearchText.lowercase()) == true
                        || it.writerName?.lowercase(Locale.ROOT)
                    ?.contains(currentSearchText.lowercase()) == true
                        || it.chapterTitle?.lowercase(Locale.ROOT)
                    ?.contains(currentSearchText.lowercase()) == true
            }.toMutableList()

        } else {
            mCategoryList.addAll(originalList)
        }

        // Any sort value other than the three handled here leaves the filtered list in
        // originalList order.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() } else compareByDescending<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() })
                if (isEnableSortHaveUpdate) {
                    // sortBy is stable and false sorts before true, so items whose
                    // haveShowUpdate() is true move to the front and each group keeps its date
                    // order. Example: A (newest, no update), B (middle, update) and C (oldest,
                    // update), sorted newest first, give A,B,C and then B,C,A.
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            SortLibrary.FROM_ADD_LIB -> {
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getDateCreateAtUtcDate() } else compareByDescending<LibraryFavModel> { it.getDateCreateAtUtcDate() })
                if (isEnableSortHaveUpdate) {
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            SortLibrary.FROM_CHAR -> {
                // The direction is the opposite of the date sorts, since compareBy runs when
                // isReverse is true. Titles are compared as nullable strings, so null titles come
                // first in ascending order.
                mCategoryList.sortWith(if (isReverse) compareBy<LibraryFavModel> { it.title } else compareByDescending<LibraryFavModel> { it.title })
                if (isEnableSortHaveUpdate) {
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            else -> {}
        }
        mCategoryAdapter.setList(mCategoryList)
        checkEmpty()
        // There are three outcomes. A search with no hits shows layoutSearchEmpty with the query
        // and forces novelMode(true); an empty list with no search only disables multi-select; in
        // every other case multi-select is enabled again.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel?.novelMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }
        // The label counts the adapter's items after filtering, for example 3 when a search
        // matches 3 of 10 favorites.
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.library_r1_search_count).format(getAdapterCount())
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.library_r1_story_count).format(getAdapterCount())
        }

    }

    /**
     * Loads a whole ApiResult at once, and a null items list changes nothing. canLoadMore is set
     * true only when the page came back exactly MAX_LENGTH items long.
     */
    override fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {
        showLoading(false)
        response.data.items?.run {
            if (size == 0) viewModel?.novelMode(true)
            canLoadMore = this.size == MAX_LENGTH
            originalList.clear()
            originalList.addAll(this)
            updateList(originalList)
        }
    }

    override fun getAdapterCount(): Int = mCategoryAdapter.itemCount
    /**
     * Reads the adapter's own selection counter, which clearList resets to 0.
     */
    override fun getAdapterSelectCount(): Int = mCategoryAdapter.countSelection.counterSelection

    /**
     * Changed only by the keyboard search action, by btnClear, by emptying the field or by
     * clearUIState, so typing alone does not filter.
     */
    var currentSearchText = ""
    /**
     * initValue replaces this starting value, through onChangeSort, with the saved sort or the
     * current one.
     */
    private var sort = SortFilter(SortLibrary.FROM_ADD_LIB)

    /**
     * Resets the search text, the sort and the search field to their defaults.
     */
    override fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultFavorite())
        binding.layoutSearAndSort.editTextToolBarSearch.setText("")
    }

    /**
     * Stores the sort, updates the button label, saves sort.params under "FAV" (1 when params is
     * null) and reapplies filtering and sorting right away.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "FAV")
        refreshSort()
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            // The flag is cleared before fetching, so a later resume does not fetch again.
            isRefresh = !isRefresh
            fetchAPI()
        }
    }

    companion object {
        /**
         * The type passed here becomes isTypeShelf, which fetchAPI hands to getAllFav; arguments
         * are set to an empty Bundle.
         */
        fun newInstance(type: String): NavFavoriteStoryFragment = NavFavoriteStoryFragment().apply {
            isTypeShelf = type
            arguments = Bundle()
        }
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so it outlives each view of the
     * fragment.
     */
    internal val mCategoryAdapter: FavoriteStoryAdapter by lazy {
        FavoriteStoryAdapter()
    }
    /**
     * Holds what the adapter shows: originalList after search and sort. refreshSort rebuilds it
     * and may replace it with a new list object.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = mutableListOf()

    /**
     * Gets the shared view model from the activity, restores the direction and sticky settings,
     * sets up observers and listeners, starts the first load and applies the saved sort. The
     * observers registered on viewModel do nothing if the activity was missing.
     */
    private fun initValue() {
        activity?.run {
            viewModel = getSharedViewModel<MainActivityViewModel>()
        }
        // Each pref call returns a pair whose second value is the stored setting.
        isReverse = LibraryPref.reversePref(requireContext(), "FAV").second
        val isSticky = LibraryPref.stickyPref(requireContext(), "FAV").second
        binding.layoutSearAndSort.switchText.isChecked = isSticky
        isEnableSortHaveUpdate = isSticky
        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_ascen)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_descen)
        }
        viewModel?.clearState()


        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.library_r1_story_grid_sticky)

        // Both managers are built once per view and swapped by the isUIGridMode observer. The grid
        // uses 4 columns when R.bool.is_table is true, otherwise 3.
        val swipeLayoutManagerGrid = GridLayoutManager(
            requireContext(),
            if (resources.getBoolean(R.bool.is_table)) 4 else 3,
            RecyclerView.VERTICAL,
            false
        )
        val swipeLayoutManagerList =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewModel?.isUIGridMode?.observe(viewLifecycleOwner, {
            mCategoryAdapter.layoutManager =
                if (it) swipeLayoutManagerGrid else swipeLayoutManagerList
            // Falls back to the list manager when the adapter holds none, and notifyDataSetChanged
            // makes the adapter rebind in the new shape.
            binding.recycleViewFavorite.layoutManager = mCategoryAdapter.layoutManager
                ?: swipeLayoutManagerList
            mCategoryAdapter.notifyDataSetChanged()
        })
        // Entering edit mode shows the select-all and delete bar, disables pull-to-refresh and
        // locks the search field. Leaving it clears the adapter's selection and unlocks search.
        viewModel?.isEnableEditMode?.observe(viewLifecycleOwner, {
            mCategoryAdapter.setIsEditMode(it!!)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    getString(R.string.story_shelf_select_count).format(0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_frame_diseble)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mCategoryAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_frame)
            }
            checkSelectAllItemInLibrary()
            // Hides the action bar again when there is nothing to select, even in edit mode.
            if (getAdapterCount() == 0) binding.layoutActionMultiSelect.visibility = View.GONE
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.library_r1_search_count).format(getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.library_r1_story_count).format(getAdapterCount())
            }
        })
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            // Selects every adapter item, then shows the new count and recomputes the select-all
            // state.
            mCategoryAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                getString(R.string.story_shelf_select_count).format(mCategoryAdapter.countSelection.counterSelection)
            checkSelectAllItemInLibrary()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is switched off here and fetchAPI switches it back on after the list is
            // cleared.
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchAPI()
        }

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            // Clearing resets the search state and reruns refreshSort, so the full list comes
            // back.
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            viewModel?.novelMode(false)
            refreshSort()
        }
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            // The dialog gets the current SortFilter so it opens with the active choice already
            // set.
            LibraryNovelSortDialogFragment.withCurrentFilter(sort, false).also { fragment ->
                fragment.favoritePage()
            }.show(childFragmentManager, "LibrarySortDialog")
        }
        binding.btnFavoriteCancel.setOnClickListener {
            viewModel?.toggleIsEnableEditMode()
        }
        binding.btnFavoriteDelete.setOnClickListener {
            val confirmation = ConfirmDeleteBottomSheetDialogFragment()
            // The selection is captured when the delete button is pressed, so the request deletes
            // exactly the items that were checked when the dialog opened.
            val selected = mCategoryList.filter { it.isChecked }
            confirmation.setMessage(getString(R.string.delete_favorite).format(selected.size))
            confirmation.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    showLoading(true)
                    // One request deletes all selected story ids. On success, edit mode is toggled
                    // off, a success snackbar shows and the list is refetched; on failure, only
                    // the loading indicator is hidden and the selection stays.
                    disposables.add(memberApi.deleteFavorite(selected.map { it.storyId })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showLoading(false)
                            viewModel?.toggleIsEnableEditMode()
                            initSnackBar()
                            fetchAPI()
                        }, {
                            showLoading(false)
                        }))
                }
            })
            confirmation.show(childFragmentManager, "confirmDelete")
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // Flips the direction, swaps the icon, saves the choice under "FAV" and reapplies the
            // sort.
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_ascen)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_descen)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "FAV")
            refreshSort()
        }
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "FAV")
            refreshSort()
        }
        // Search runs only on the keyboard search action. Returning true consumes that action, and
        // any other action returns false.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, _actionId, _ ->
            return@setOnEditorActionListener if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                currentSearchText =
                    binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                true
            } else {
                false
            }
        }
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Whenever the field becomes empty, search state is reset and the full list shows
            // again. Non-empty edits only make the clear button visible, in afterTextChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    //Clear Search
                    currentSearchText =
                        binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    viewModel?.novelMode(false)
                    refreshSort()
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })
        mCategoryAdapter.setItemClickCallback {
            // Sets isRefresh so onResume reloads after returning, then opens the comic or story
            // detail screen. Nothing opens when the item or its storyId is null.
            isRefresh = true
            it?.storyId?.toString()?.let { storyId ->
                val title = it.title ?: ""
                if (it.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(requireContext(), storyId, title, source = AmplitudeTrackingController.EventSource.LIBRARY)
                }else
                {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(requireContext(), storyId, title, source = AmplitudeTrackingController.EventSource.LIBRARY)
                }
            }
        }
        mCategoryAdapter.setActionSheetListener(object :
            FavoriteStoryAdapter.ActionSheetListener {
            // Same navigation as an item click, including setting isRefresh and using the library
            // as the event source.
            override fun onToStory(position: Int, info: LibraryFavModel) {
                isRefresh = true
                val storyId = info.storyId.toString()
                val title = info.title ?: ""
                if(info.isComic)
                {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(requireContext(), storyId, title, source = AmplitudeTrackingController.EventSource.LIBRARY)
                }else
                {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(requireContext(), storyId, title, source = AmplitudeTrackingController.EventSource.LIBRARY)
                }
            }

            // Deletes one story after confirmation. Unlike the multi-select path, it does not
            // toggle edit mode.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                val fragment = ConfirmDeleteBottomSheetDialogFragment()
                fragment.setMessage(  getString(R.string.dont_delete).format(info.title ?: ""))
                fragment.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        showLoading(true)
                        disposables.add(memberApi.deleteFavorite(listOf(info.storyId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                showLoading(false)
                                initSnackBar()
                                fetchAPI()
                            }, {
                                showLoading(false)
                            }))
                    }
                })
                fragment.show(childFragmentManager, "confirmDelete")
            }

            override fun addToLibrary(position: Int, info: LibraryFavModel) {
            }

            // Updates the selection label and enables the delete button only while at least one
            // item is selected.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.story_shelf_select_count)?.format(count)
                view?.findViewById<View>(R.id.btnFavoriteDelete)?.isEnabled =
                    getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })

        // Clears the stored refresh flag for the numeric id. onViewCreated runs before onStart,
        // and fetchAPI is already called further down.
        UserPref.setShouldRefreshFavorite(
            activity as Context,
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
            false
        )

        binding.recycleViewFavorite.adapter = mCategoryAdapter
        // Starts with the list layout and an empty adapter until the first load arrives, after
        // removing any scroll listeners left on the RecyclerView.
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.recycleViewFavorite.layoutManager = swipeLayoutManagerList
        mCategoryAdapter.setShowInFavorite(false)


        mCategoryAdapter.setList(emptyList())

        fetchAPI()

        // Publishes the current size of mCategoryList as the shelf count; that list belongs to the
        // fragment, not the view, so it may still hold items.
        viewModel?.myShelfNovelCount?.value = mCategoryList.size

        binding.layoutEmptyList.visibility = View.GONE

        // When a saved sort exists (first is true), it is restored from the stored value;
        // otherwise the current sort or the default is applied. Both paths run refreshSort.
        LibraryPref.filterPref(requireContext(), "FAV").run {
            if (first) {
                onChangeSort(with(LibraryPref) { second.getSort() } ?: SortLibrary.defaultFavorite())
            } else {
                onChangeSort(sort.sortSelect ?: SortLibrary.defaultFavorite())
            }
        }
        // Builds the empty-state title and button text from format strings, inserting the my-story
        // tab name.
        binding.layoutEmptyList.title = (
            String.format(
                getString(R.string.story_not_found_with_bookmark),
                getString(R.string.nav_main_tab_my_story),
                getString(R.string.nav_main_tab_my_story)
            )
        )
        binding.layoutEmptyList.buttonText = (
            String.format(
                getString(R.string.library_empty_button_txt),
                getString(R.string.nav_main_tab_my_story)
            )
        )
        binding.layoutEmptyList.setImageResource(R.drawable.ic_empty_storyshelf)
        binding.layoutEmptyList.buttonVisible = true
        // The empty-state button switches the bottom navigation to the NOVEL tab through the
        // shared view model.
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel?.bottomNavigationSubject?.onNext(TunwalaiNavigationView.Tab.NOVEL)
        }
    }

    /**
     * Shows a success message for 2000 ms on a gradient background. The Snackbar's own text is
     * empty, and the message comes from a custom layout added at the front of the Snackbar's
     * layout.
     */
    fun initSnackBar() {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        val snack = snackbar.view
        snack.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.gradient_mom_9a31c0)
        val customView = layoutInflater.inflate(R.layout.layout_snackbar, null)
        customView.findViewById<TextView>(R.id.txtTitle)!!.text = getString(R.string.success)

        (customView.findViewById<View>(R.id.imgDismiss) as ImageView).apply {
            visibility = View.GONE
            setOnClickListener {
                snackbar.dismiss()
            }
        }

        val snackbarLayout = snack as Snackbar.SnackbarLayout
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }

}
