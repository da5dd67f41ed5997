/*
 * Shows the signed-in user's favorite comics as a searchable, sortable list or grid, with an edit
 * mode for deleting one or many entries. fetchAPI asks favViewModel for the shelf, and the
 * observer from setupObserver copies the result into originalList. updateList then calls
 * refreshSort, which filters by currentSearchText, orders by sort, isReverse and
 * isEnableSortHaveUpdate, hands mCategoryList to the adapter and updates the empty and count
 * views. The shared MainActivityViewModel drives grid and edit mode and receives comicMode flags
 * and item counts. The reverse, sticky and filter choices are kept in LibraryPref under the "FAV"
 * key, and binding must be inflated before onViewCreated runs setupObserver and then initValue.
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
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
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
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NavFavoriteComicFragment : FavoriteStoryFragmentV2(), NavHomeInterface, LibraryNovelSortDialogFragment.Delegate {

    internal val memberApi: MemberApiService by inject()
    /**
     * Built with the current melnevex id, or null when none is stored.
     */
    private val favViewModel: MyFavoriteViewModel by viewModel { parametersOf(UserStorage.getMelnevexIdOrNull()) }
    internal lateinit var binding: FragmentFavoriteBinding
    /**
     * Active filter text; a blank value means refreshSort shows all of originalList.
     */
    var currentSearchText: String = ""
    /**
     * Loaded from LibraryPref in initValue. For the two date sorts true means descending, while
     * for FROM_CHAR true means ascending by title.
     */
    var isReverse: Boolean = true
    /**
     * Mirrors the sticky switch; when true, refreshSort re-sorts the ordered list by
     * haveShowUpdate().
     */
    private var isEnableSortHaveUpdate = false
    /**
     * Set to true when the list or the search result is empty, and passed to viewModel.comicMode.
     */
    var isMultiDisable = false
    /**
     * True after an IME search action; it selects which count label refreshSort and the edit-mode
     * observer show.
     */
    var isSearchCtrl = false
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Set when a story is opened, so that onResume fetches the shelf once on return.
     */
    var isRefresh = false
    var isCreated = false
    /**
     * Replaced by onChangeSort; initValue overwrites this default from preferences.
     */
    private var sort = SortFilter(SortLibrary.FROM_ADD_LIB)
    /**
     * The filtered and sorted list given to the adapter; refreshSort may replace the instance, so
     * don't keep a reference to it.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = mutableListOf()
    /**
     * Created on first use with isNovelType = false, so items render in comic mode.
     */
    internal val mCategoryAdapter by lazy { return@lazy FavoriteStoryAdapter(isNovelType = false) }


    var viewModel: MainActivityViewModel? = null

    companion object {
        /**
         * isTypeShelf is later passed by fetchAPI to getAllFav; the Bundle is empty.
         */
        fun newInstance(type: String): NavFavoriteComicFragment {
            val fragment = NavFavoriteComicFragment()
            fragment.isTypeShelf = type
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Wires every view listener and both view-model observers, then starts the first fetch. It
     * needs binding and viewLifecycleOwner, so it is only called from onViewCreated.
     */
    private fun initValue() {
        // The shared view model is fetched only while attached; every later use goes through
        // viewModel?.
        if (activity != null) {
            viewModel = getSharedViewModel<MainActivityViewModel>()
        }
        isReverse = LibraryPref.reversePref(requireContext(), "FAV").second!!
        val stickyPref = LibraryPref.stickyPref(requireContext(), "FAV").second!!
        // The switch is set here, before its change listener is attached further down, so
        // restoring the preference does not trigger refreshSort.
        binding.layoutSearAndSort.switchText.isChecked = stickyPref
        isEnableSortHaveUpdate = stickyPref
        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_desc)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_asc)
        }
        viewModel?.clearState()
        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.action_sticky_text_new)

        // 4 grid columns on tablets, 3 otherwise.
        val numColumns = if (resources.getBoolean(R.bool.isTablet)) {
            4
        } else {
            3
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), numColumns, RecyclerView.VERTICAL, false)
        val linearLayoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
        )

        // The adapter keeps the chosen layout manager. If it returns null, the linear one is used,
        // and notifyDataSetChanged rebinds items for the new layout.
        viewModel?.isUIGridMode()?.observe(viewLifecycleOwner, { isGridMode ->
            val layoutManager = if (isGridMode) {
                mCategoryAdapter.setLayoutManager(gridLayoutManager)
                mCategoryAdapter.getLayoutManager()
            } else {
                mCategoryAdapter.setLayoutManager(linearLayoutManager)
                mCategoryAdapter.getLayoutManager()
            }
            binding.recycleViewFavorite.layoutManager = layoutManager ?: linearLayoutManager
            mCategoryAdapter.notifyDataSetChanged()
        })

        // While editing, swipe refresh and search input are disabled and the selection count
        // starts at 0. Leaving edit mode clears the adapter's selection.
        viewModel?.isEnableEditMode()?.observe(viewLifecycleOwner, { isEnableEditMode ->
            mCategoryAdapter.setIsEditMode(isEnableEditMode)
            binding.swipeRefreshLayout.isEnabled = isEnableEditMode.not()
            if (isEnableEditMode) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.action_count_selection), 0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search_wrap_active)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mCategoryAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search_wrap)
            }
            this.checkSelectAllItemInLibrary()
            // The multi-select action bar stays hidden when there is nothing to select, even in
            // edit mode.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.page_library_tab_title_count), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.page_library_story_open_count), getAdapterCount())
            }
        })

        // Selects every adapter item and shows the adapter's own selection counter.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mCategoryAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.action_count_selection), mCategoryAdapter.countSelection.counterSelection)
            checkSelectAllItemInLibrary()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        // The spinner is hidden at once, then clearList empties everything and fetchAPI turns the
        // spinner back on until the observer delivers data.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchAPI()
        }

        // Resets the search state and re-runs refreshSort so the full originalList is shown again.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            viewModel?.comicMode(false)
            refreshSort()
        }
        // Opens the sort dialog preset with the current sort. This fragment implements its
        // Delegate, whose onChangeSort applies a choice.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val dialog = LibraryNovelSortDialogFragment.withCurrentFilter(sort, false)
            dialog.favoritePage()
            dialog.show(childFragmentManager, "LibrarySortDialog")
        }
        binding.btnFavoriteCancel.setOnClickListener {
            viewModel?.toggleIsEnableEditMode()
        }
        binding.btnFavoriteDelete.setOnClickListener {
            val dialog = ConfirmDeleteBottomSheetDialogFragment()
            // Selection is read from mCategoryList, so only items in the current filtered view can
            // be deleted. For example, 3 checked items put 3 into the confirmation message.
            val selectedItems = mCategoryList.filter { it.isChecked }
            val message = String.format(getString(R.string.action_confirm_multiple_item_delete_favorite), selectedItems.size)
            dialog.setMessage(message)
            dialog.listener = BulkDeleteConfirmListener(selectedItems, this)
            val manager = childFragmentManager
            dialog.show(manager, "confirmDelete")
        }

        // Flips the direction, updates the icon, persists the choice under "FAV" and re-sorts.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_desc)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_asc)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "FAV")
            refreshSort()
        }
        // Persists the sticky choice and re-sorts immediately.
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "FAV")
            refreshSort()
        }
        // Search is applied only on the IME search action; typing alone does not filter.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                return@setOnEditorActionListener true
            }
            false
        }

        // Non-empty text only reveals the clear button. Emptying the field resets the search at
        // once, just as the clear button does.
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text!!.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text!!.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    viewModel?.comicMode(false)
                    refreshSort()
                }
            }
        })
        // A null item is ignored. Comics and other stories open different detail screens, and
        // isRefresh makes onResume refetch afterwards.
        mCategoryAdapter.setItemClickCallback { t ->
            isRefresh = true
            if (t != null) {
                if (t.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(requireContext(), t.storyId.toString(), t.title.orEmpty(), source = AmplitudeTrackingController.EventSource.LIBRARY)
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(requireContext(), t.storyId.toString(), t.title.orEmpty(), source = AmplitudeTrackingController.EventSource.LIBRARY)
                }
            }
        }

        mCategoryAdapter.setActionSheetListener(object : FavoriteStoryAdapter.ActionSheetListener {
            override fun onToStory(position: Int, info: LibraryFavModel) {
                isRefresh = true
                if (info.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(requireContext(), info.storyId.toString(), info.title.orEmpty(), source = AmplitudeTrackingController.EventSource.LIBRARY)
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(requireContext(), info.storyId.toString(), info.title.orEmpty(), source = AmplitudeTrackingController.EventSource.LIBRARY)
                }
            }

            // Confirms a single delete, with the item's title in the message;
            // DeleteConfirmListener receives the item.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                val dialog = ConfirmDeleteBottomSheetDialogFragment()
                val message = String.format(getString(R.string.action_confirm_delete_favorite), info.title.orEmpty())
                dialog.setMessage(message)
                dialog.listener = DeleteConfirmListener(this@NavFavoriteComicFragment, info)
                val manager = childFragmentManager
                dialog.show(manager, "confirmDelete")
            }

            override fun addToLibrary(position: Int, info: LibraryFavModel) {

            }

            // The delete button is enabled only while at least one item is selected.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = String.format(context?.getString(R.string.action_count_selection)
                        ?: "", count)
                view?.findViewById<View>(R.id.btnFavoriteDelete)?.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })

        // Clears this user's should-refresh flag because a fetch starts below, so onStart won't
        // fetch a second time.
        UserPref.setShouldRefreshFavorite(activity as Context, AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId ?: "", false)
        binding.recycleViewFavorite.adapter = mCategoryAdapter
        // Removes every scroll listener, so the list does no endless paging here.
        binding.recycleViewFavorite.clearOnScrollListeners()
        binding.recycleViewFavorite.layoutManager = linearLayoutManager
        mCategoryAdapter.setShowInFavorite(false)
        mCategoryAdapter.setList(emptyList())
        // The shelf count published right after this reflects mCategoryList before the response
        // arrives; the observer publishes the real count later.
        fetchAPI()
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
        binding.layoutEmptyList.visibility = View.GONE
        // When a stored filter is active, its sort is restored; otherwise the current sort is
        // kept. Both paths go through onChangeSort, which persists the choice and re-sorts.
        val (active, color) = LibraryPref.filterPref(requireContext(), "FAV")
        if (active) {
            val type = with(LibraryPref) { color.getSort() } ?: SortLibrary.Companion.defaultFavorite()
            onChangeSort(type)
        } else {
            val type = sort.sortSelect ?: SortLibrary.Companion.defaultFavorite()
            onChangeSort(type)
        }
        binding.layoutEmptyList.title = String.format(getString(R.string.page_mystory_not_subcribe_comic), getString(R.string.comic_page_import_comic), getString(R.string.comic_page_import_comic))
        binding.layoutEmptyList.buttonText = String.format(getString(R.string.page_mystory_not_subcribe_btn_comic), getString(R.string.comic_page_import_comic))
        binding.layoutEmptyList.setImageResource(R.drawable.ic_my_comic_empty)
        binding.layoutEmptyList.buttonVisible = true
        // The empty-state button switches the bottom navigation to the comic tab.
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel?.bottomNavigationSubject?.onNext(TunwalaiNavigationView.Tab.COMIC)
        }
    }

    override fun getProfileID(): String? {
        // Prefers the logged-in profile id and falls back to the superclass value when the user
        // info or profile is null.
        return AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: super.getProfileID()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing before initValue ensures the result of the fetch started in initValue is
        // received.
        setupObserver()
        initValue()
    }

    private fun setupObserver() {
        // Each result resets the selection count, replaces originalList with result.items and
        // re-filters through updateList, then reports isMultiDisable to comicMode.
        favViewModel.allFav.observe(viewLifecycleOwner, EventObserver { result ->
            binding.swipeRefreshLayout.isRefreshing = false
            binding.layoutSearAndSort.txtCountSelection.text = String.format(context?.getString(R.string.action_count_selection)
                    ?: "", 0)
            originalList.clear()
            mCategoryList.clear()
            checkSelectAllItemInLibrary()
            originalList.addAll(result.items)
            updateList(originalList)
            checkEmpty()
            viewModel?.comicMode(isMultiDisable)
        })
    }

    /**
     * Tests originalList, not the filtered list, and only ever sets isMultiDisable to true;
     * refreshSort is what sets it back to false.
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
        // When the stored flag says the favorites changed for this user, the list scrolls to the
        // top, clears, refetches and resets the flag.
        doOnMelnevexIdIsPresent { melnevexId ->
            if (UserPref.shouldRefreshFavorite(activity as Context, melnevexId)) {
                binding.recycleViewFavorite.scrollToPosition(0)
                clearList()
                fetchAPI()
                UserPref.setShouldRefreshFavorite(activity as Context, melnevexId, false)
            }
        }
    }

    /**
     * Refetches, then re-applies the current sort (or the default favorite sort) so the visible
     * list and flags are rebuilt from originalList.
     */
    fun focusPageFragment() {
        fetchAPI()
        checkEmpty()
        viewModel?.comicMode(isMultiDisable)
        val type = sort.sortSelect ?: SortLibrary.Companion.defaultFavorite()
        onChangeSort(type)
    }

    override fun fetchAPI() {
        // The spinner is turned off again by the allFav observer.
        binding.swipeRefreshLayout.isRefreshing = true
        favViewModel.getAllFav(isTypeShelf)
    }

    /**
     * Empties both lists, resets the selection counter and label, pushes the empty list to the
     * adapter and publishes a count of 0.
     */
    private fun clearList() {
        clearCategoryList()
        onScrollListener?.resetPreviousItemCount()
        mCategoryAdapter.countSelection.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text = String.format(context?.getString(R.string.action_count_selection)
                ?: "", 0)
        originalList.clear()
        mCategoryList.clear()
        checkSelectAllItemInLibrary()
        mCategoryAdapter.setList(mCategoryList)
        viewModel?.myShelfNovelCount?.value = mCategoryList.size
    }

    /**
     * A null list is ignored. Otherwise mCategoryList takes the new items and refreshSort
     * re-applies the search and the sort.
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
        binding.progressbarLoading.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Rebuilds mCategoryList from originalList. The search compares lowercased text with
     * Locale.ROOT against the title, writerName or chapterTitle, and a null field counts as no
     * match. For example, "ab" matches the title "Cabin".
     */
    fun refreshSort() {
        mCategoryList.clear()
        if (!currentSearchText.isBlank()) {
            mCategoryList = originalList.filter {
                it.title?.lowercase(Locale.ROOT)?.contains(currentSearchText.lowercase(Locale.ROOT))
                        ?: false ||
                        it.writerName?.lowercase(Locale.ROOT)?.contains(currentSearchText.lowercase(Locale.ROOT))
                        ?: false ||
                        it.chapterTitle?.lowercase(Locale.ROOT)?.contains(currentSearchText.lowercase(Locale.ROOT))
                        ?: false
            }.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }
        // Date sorts go ascending when isReverse is false. If sticky is on, the stable sortBy
        // regroups by haveShowUpdate() and keeps the date order inside each group: keys [x, y, x]
        // with order A, B, C become A, C, B.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(
                        if (!isReverse) {
                            compareBy { it.getStoryUpdateTimeUtcDate() }
                        } else {
                            compareByDescending { it.getStoryUpdateTimeUtcDate() }
                        }
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortBy { it.haveShowUpdate() }
                    }
                }
            }
            SortLibrary.FROM_ADD_LIB -> {
                mCategoryList.sortWith(
                        if (!isReverse) {
                            compareBy { it.getDateCreateAtUtcDate() }
                        } else {
                            compareByDescending { it.getDateCreateAtUtcDate() }
                        }
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortBy { it.haveShowUpdate() }
                    }
                }
            }
            // The direction test is inverted here: isReverse true sorts titles A to Z, and null
            // titles come first because compareBy treats null as smallest.
            SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(
                        if (isReverse) {
                            compareBy { it.title?.lowercase(Locale.getDefault()) }
                        } else {
                            compareByDescending { it.title?.lowercase(Locale.getDefault()) }
                        }
                )
                if (isEnableSortHaveUpdate) {
                    if (mCategoryList.size > 1) {
                        mCategoryList.sortBy { it.haveShowUpdate() }
                    }
                }
            }
            else -> {}
        }
        mCategoryAdapter.setList(mCategoryList)
        checkEmpty()
        // A non-blank search with no hits shows the keyword-not-found view and disables
        // multi-select. An empty list without a search hides that view but still disables
        // multi-select.
        if (!currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel?.comicMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }
        // The count label depends on whether the search came from the IME action.
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.page_library_tab_title_count), getAdapterCount())
            return
        }
        binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.page_library_story_open_count), getAdapterCount())
    }

    /**
     * Null items leave the state unchanged. An empty page sets comicMode(true), and canLoadMore is
     * true only when exactly MAX_LENGTH items arrive.
     */
    override fun fillData(response: ApiResult<ListLibraryFavoriteModel>) {
        showLoading(false)
        val items = response.data.items
        items?.let {
            if (items.isEmpty()) {
                viewModel?.comicMode(true)
            }
            canLoadMore = items.size == MAX_LENGTH
            originalList.clear()
            originalList.addAll(items)
            updateList(originalList)
        }
    }

    override fun getAdapterCount(): Int = mCategoryAdapter.itemCount
    override fun getAdapterSelectCount(): Int = mCategoryAdapter.countSelection.counterSelection

    /**
     * Resets the search, applies the default favorite sort, then empties the field; the text
     * watcher's empty branch runs refreshSort once more.
     */
    override fun clearUIState() {
        this.currentSearchText = ""
        onChangeSort(SortLibrary.Companion.defaultFavorite())
        binding.layoutSearAndSort.editTextToolBarSearch.setText("")
    }

    override fun onChangeSort(sort: SortLibrary) {
        // Wraps the new sort, shows its label and persists its params (or 1 when null) under "FAV"
        // before re-sorting.
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "FAV")
        refreshSort()
    }

    override fun onResume() {
        super.onResume()
        // isRefresh is cleared before fetching, so each story opened triggers only one refetch.
        if (isRefresh) {
            isRefresh = !isRefresh
            fetchAPI()
        }
    }

    fun initSnackBar() {
        // Shows for 2000 ms with no text of its own; the message comes from the custom view, which
        // is inserted at index 0 of the snackbar layout.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_delete_dialog)
        val customSnackView = layoutInflater.inflate(R.layout.toastmessage_layout, null)
        customSnackView.findViewById<TextView>(R.id.toast_text_view)!!.text = getString(R.string.action_add_to_library)
        val buttonViewToast: ImageView = customSnackView.findViewById<ImageView>(R.id.btnDismiss)!!
        buttonViewToast.visibility = View.GONE
        buttonViewToast.setOnClickListener {
            snackbar.dismiss()
        }
        (snackbar.view as Snackbar.SnackbarLayout).addView(customSnackView, 0)
        snackbar.show()
    }
}
