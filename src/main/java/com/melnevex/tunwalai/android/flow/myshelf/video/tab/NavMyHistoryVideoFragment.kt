/*
 * Shows the signed-in user's video watch history as a searchable, sortable list or grid, with
 * single and multi-item delete. onResume and pull-to-refresh call fetchData, which asks
 * myHistoryViewModel for the bookmarks. The videoBookmark observer refills originalList and passes
 * it through updateList to refreshSort, which filters by currentSearchText, sorts by sort,
 * isReverse and isEnableSortHaveUpdate, and hands the result to mAdapter. Edit mode and grid mode
 * come from the shared MainActivityViewModel. Deletes collect video ids in deleteList until the
 * deleteBookmark event removes them. Sort direction, the update switch and the sort choice are
 * saved in LibraryPref under the "HISTORY" key.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import androidx.core.view.ViewCompat
import android.app.Activity
import android.content.Intent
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
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.databinding.FragmentMyHistotyChapterBinding
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.mainvideo.VideoFeedActivity
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.VideoWatchHistoryListAdapter
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.fragment.FavoriteVideoFragmentV2
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AdapterDataChangedObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements the sort dialog's Delegate, so the dialog opened from buttonStoryFilter reports the
 * chosen SortLibrary back through onChangeSort.
 */
class NavMyHistoryVideoFragment : FavoriteVideoFragmentV2(), LibraryNovelSortDialogFragment.Delegate {

    companion object {
        /**
         * A null type falls back to "n" before being stored in the inherited isTypeShelf.
         */
        fun newInstance(type: String?): NavMyHistoryVideoFragment {
            return NavMyHistoryVideoFragment().apply {
                isTypeShelf = type ?: "n"
            }
        }
    }

    /**
     * When true, refreshSort runs a second pass after the main sort that moves items with
     * haveVideoUpdate() to the top. It starts from the sticky pref and is changed by switchText.
     */
    private var isEnableSortHaveUpdate = false
    internal lateinit var binding: FragmentMyHistotyChapterBinding
    /**
     * True when there is nothing to act on: no history at all, or a search with no hits. The value
     * is pushed to mainActivityViewModel.videoMode in setupObserver and focusPageFragment.
     */
    var isMultiDisable = false
    /**
     * Picks the count label: the search-result wording while a submitted search is active, the
     * plain shelf wording otherwise.
     */
    var isSearchCtrl = false

    /**
     * Uses the profile id from AppConfig's user info when present, otherwise the superclass value.
     */
    override fun getProfileID(): String? {
        return AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: super.getProfileID()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyHistotyChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initInstance wires the listeners and edit-mode UI first. setupRecyclerView then attaches
     * mAdapter, so setBookmarkView can read its counts, and setupObserver starts receiving data
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        setupRecyclerView()
        setBookmarkView()
        setupObserver()
    }

    private var tracker: SelectionTracker<Long>? = null
    private var isSelectedMode: Boolean = false

    private fun initInstance() {
        binding.layoutSearAndSort.icNewBadge.visibility = View.VISIBLE
        binding.layoutSearAndSort.switchText.text = getString(R.string.my_library_book_shelf_rank_has_update)
        binding.layoutSearAndSort.buttonStoryFilter.text = getString(R.string.sort_and_filter_book_shelf_read_history)
        setStateSelected()
        // Only the second element of the returned pair is used. isReverse = true shows the "up"
        // icon and gives newest-first time sorts.
        isReverse = LibraryPref.reversePref(requireContext(), "HISTORY").second
        isEnableSortHaveUpdate = LibraryPref.stickyPref(requireContext(), "HISTORY").second
        binding.layoutSearAndSort.switchText.isChecked = isEnableSortHaveUpdate
        binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.ic_vector_none_up else R.drawable.ic_vector_none_down)
        // The shared state is reset before the edit-mode observer below attaches, so the first
        // value it receives comes after the reset.
        mainActivityViewModel.clearState()
        // Entering edit mode shows the select-all and action bars and turns off swipe refresh and
        // search. Leaving it hides them, re-enables search and clears the adapter's selection.
        // Both paths then recompute the select-all state and the count label.
        mainActivityViewModel.isEnableEditMode().observe(viewLifecycleOwner) { isEnableEditMode ->
            mAdapter.setIsEditMode(isEnableEditMode)
            binding.swipeRefreshLayout.isEnabled = !isEnableEditMode
            if (isEnableEditMode) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    String.format(getString(R.string.library_chapter_tab_selected), 0)
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_edit_text_library_frame_disable)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                mAdapter.clearSelected()
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_edit_text_library_frame)
            }
            checkSelectAllItemInLibrary()
            // The multi-select action bar stays hidden even in edit mode when the adapter has no
            // rows.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            binding.layoutSearAndSort.txtChapterCount.text = String.format(
                getString(
                    if (isSearchCtrl) R.string.my_library_chapter_shelf_search_result_number else R.string.my_library_chapter_shelf_number
                ),
                getAdapterCount()
            )
        }
        // A refresh refetches from the server and drops any ids still pending deletion, so a stale
        // id cannot be sent with the next delete.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
            setTextViewDeleteState()
        }
        // The dialog opens with the current sort preselected; historyPage() sets it up for this
        // page. The pick arrives in onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            LibraryNovelSortDialogFragment
                .withCurrentFilter(sort, true)
                .apply { historyPage() }
                .show(childFragmentManager, "LibrarySortDialog")
        }
        // Flips the direction, saves it, and re-sorts the data already loaded without a new fetch.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.ic_vector_none_up else R.drawable.ic_vector_none_down)
            LibraryPref.setReveresePref(requireContext(), isReverse, "HISTORY")
            refreshSort()
        }
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "HISTORY")
            refreshSort()
        }
        // Only the IME search action submits the query and consumes the event. Other editor
        // actions return false so the default handling still runs.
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
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing alone does not filter. Once the field becomes empty, for example by
            // backspacing the last character, the search is cancelled and the full list is shown
            // again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    refreshSort()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })
        // After selecting every row, the label shows the adapter's counter, e.g. "3 selected" for
        // three rows.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                String.format(getString(R.string.library_chapter_tab_selected), mAdapter.counter.counterSelection)
            checkSelectAllItemInLibrary()
        }
        // Unlike the text watcher path, the clear button also turns off videoMode before
        // re-sorting.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            mainActivityViewModel.videoMode(false)
            refreshSort()
        }

        // Only toggles the shared flag; the edit-mode observer above does the UI reset and clears
        // the selection.
        binding.btnHistoryCancel.setOnClickListener {
            mainActivityViewModel.toggleIsEnableEditMode()
        }
        // The selection is read from mCategoryList (the filtered, sorted rows) through each item's
        // isChecked. Ids go into deleteList only once the user confirms; with 3 checked items the
        // message is formatted with 3.
        binding.btnHistoryDelete.setOnClickListener {
            val confirmDeleteBottomSheetDialogFragment = ConfirmDeleteBottomSheetDialogFragment()
            val selectionList = mCategoryList.filter { it.isChecked }
            confirmDeleteBottomSheetDialogFragment.setMessage(
                String.format(
                    getString(R.string.bookmark_delete_select_multiple),
                    selectionList.size
                )
            )
            confirmDeleteBottomSheetDialogFragment.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    // deleteList keeps these ids until the deleteBookmark event, whose observer
                    // uses the same list to remove the rows locally.
                    deleteList.addAll(selectionList.map { it.videoId })
                    myHistoryViewModel.deleteVideoBookmark(deleteList)
                }
            })
            confirmDeleteBottomSheetDialogFragment.show(childFragmentManager, "confirmDelete")
        }
        mAdapter.setActionSheetListener(object : VideoWatchHistoryListAdapter.ActionSheetListener {
            override fun onToVideo(position: Int, info: LibraryVideoModel) {
                // Rows whose videoId is 0 or negative are ignored instead of opening the detail
                // screen.
                if (info.videoId > 0) {
                    VideoDetailActivity.launch(requireContext(), info.videoId, null, null,
                        AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY))
                }
            }

            override fun onCallDelete(position: Int, info: LibraryVideoModel) {
                ConfirmDeleteBottomSheetDialogFragment().also {
                    it.setMessage(String.format(getString(R.string.bookmark_delete), info.title.orEmpty()))
                    it.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                        override fun confrimDelete() {
                            // A single delete goes through the same deleteList and deleteBookmark
                            // path as the multi-delete.
                            deleteList.add(info.videoId)
                            myHistoryViewModel.deleteVideoBookmark(deleteList)
                        }
                    })
                }.show(childFragmentManager, "confirmDelete")
            }

            // The adapter reports the new selection count. The delete button is enabled only while
            // the adapter's counter is above zero.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.library_chapter_tab_selected)?.let {
                        String.format(
                            it,
                            count
                        )
                    }
                binding.btnHistoryDelete.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }

        })
        // Empty state shown when there is no history; its button opens the video feed.
        binding.emptyContainer.title = getString(R.string.tab_no_activity_video_history)
        binding.emptyContainer.setImageResource(R.drawable.ic_default_image)
        binding.emptyContainer.buttonVisible = true
        binding.emptyContainer.buttonText = getString(R.string.watch_video)
        binding.emptyContainer.setOnButtonClickListener {
            startActivity(Intent(requireContext(), VideoFeedActivity::class.java))
        }
    }

    /**
     * Pushes isSelectedMode into the adapter and drops any tracker selection. It runs during setup
     * and again after a successful delete, once isSelectedMode has been set to false.
     */
    fun setStateSelected() {
        tracker?.clearSelection()
        mAdapter.setSelectedMode(isSelectedMode)
        setTextViewDeleteState()
    }

    fun setTextViewDeleteState() {}


    /**
     * Column count comes from a bool resource: 4 columns when the width qualifier is true, else 3.
     * Both layout managers are built once and swapped on each grid-mode change. The view starts
     * with the linear one until the observer delivers a value after the view starts.
     */
    fun setupRecyclerView() {
        val recyclerViewWith = resources.getBoolean(R.bool.recyclerview_width_more_than_540dp)
        val gridLayoutManager = GridLayoutManager(
            requireContext(), if (recyclerViewWith) 4 else 3, GridLayoutManager.VERTICAL, false
        )
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mainActivityViewModel
            .isUIGridMode()
            .observe(viewLifecycleOwner) { isTypeGrid ->
            mAdapter.layoutManager = if (isTypeGrid) gridLayoutManager else linearLayoutManager
            binding.recyclerViewNovelReadHistoryList.layoutManager = mAdapter.layoutManager
            // Rows are rebound because each layout mode uses a different item layout, set through
            // mAdapter.layoutManager.
            mAdapter.notifyDataSetChanged()
        }
        // Keeps the empty view and shelf count in step with adapter changes. mAdapter lives as
        // long as the fragment, so onDestroyView must unregister this observer before the next
        // view registers it again.
        mAdapter.registerAdapterDataObserver(adapterDataChangedObserver)
        binding.recyclerViewNovelReadHistoryList.apply {
            setHasFixedSize(true)
            this.layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        // A null item gives -1, and that id, like any non-positive one, opens nothing.
        mAdapter.setItemClickCallback { info ->
            val videoId = info?.videoId ?: -1
            if (videoId > 0) {
                ActivityNavigate.getInstance().onOpenVideoActivityWithResult(
                    requireActivity(), videoId, null, null, info?.title ?: "", info?.coverImgUrl ?: "", true, null, null
                )
            }
        }
    }

    /**
     * Sets up three event observers: list loaded, delete done, and loading state.
     */
    fun setupObserver() {
        myHistoryViewModel.videoBookmark.observe(viewLifecycleOwner, EventObserver { videoList ->
            binding.swipeRefreshLayout.isRefreshing = false
            mAdapter.counter.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.library_chapter_tab_selected)?.let { String.format(it, 0) }
            originalList.clear()
            mCategoryList.clear()
            checkSelectAllItemInLibrary()
            originalList.addAll(videoList.items)
            updateList(originalList)
            checkEmpty()
            mainActivityViewModel.videoMode(isMultiDisable)
        })
        // Rows are removed from both the adapter and originalList using deleteList before it is
        // cleared. Clearing it first would remove nothing.
        myHistoryViewModel.deleteBookmark.observe(viewLifecycleOwner, EventObserver {
            mAdapter.removeBookmarks(deleteList)
            originalList.removeAll { it.videoId in deleteList }
            deleteList.clear()
            myHistoryViewModel.setLoading(false)
            isSelectedMode = false
            setStateSelected()
        })
        // Shows or hides the modal progress dialog while the view model works.
        myHistoryViewModel.isLoading.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
        })
    }

    /**
     * The spinner started here is stopped by the videoBookmark observer.
     */
    private fun fetchData() {
        binding.swipeRefreshLayout.isRefreshing = true
        myHistoryViewModel.getVideoAllBookmark()
    }

    override fun showLoading(shouldShow: Boolean) {
        binding.progressbarLoading.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * A null list is ignored. The emitted count is the size of the full list passed in, before
     * refreshSort narrows mCategoryList for a search.
     */
    override fun updateList(mCategoryModelArrayList: List<LibraryVideoModel>?) {
        if (mCategoryModelArrayList != null) {
            mCategoryList.clear()
            mCategoryList.addAll(mCategoryModelArrayList)
            emitReadHistoryCount(mCategoryList.size)
            refreshSort()
        }
    }

    /**
     * Row count as the adapter reports it, after filtering.
     */
    override fun getAdapterCount() = mAdapter.itemCount

    override fun getAdapterSelectCount() = mAdapter.counter.counterSelection

    /**
     * Resets search and sort to defaultWatch; onChangeSort also saves that choice. If the field
     * held text, clearing it fires the text watcher, which also resets isSearchCtrl and re-sorts.
     */
    override fun clearUIState() {
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultWatch())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * The empty container follows mAdapter.itemCount, while the shared count uses
     * getRealItemCount.
     */
    fun setBookmarkView() {
        binding.emptyContainer.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        emitReadHistoryCount(mAdapter.getRealItemCount())
    }

    private val adapterDataChangedObserver: AdapterDataChangedObserver = object : AdapterDataChangedObserver() {
        override fun onDataChanged() {
            setBookmarkView()
        }
    }

    /**
     * Unregisters because the fragment-scoped adapter outlives this view and would otherwise keep
     * calling back into a dead binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.unregisterAdapterDataObserver(adapterDataChangedObserver)
        isSelectedMode = false
        tracker?.clearSelection()
    }

    /**
     * A RESULT_OK for request code 1847 triggers a refetch and drops pending delete ids.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1847 && resultCode == Activity.RESULT_OK) {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
        }
    }

    /**
     * Replaced through onChangeSort, either from the dialog, clearUIState or the saved pref in
     * focusPageFragment.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.default())
    /**
     * Video ids waiting for server deletion. They are filled only on confirm, read by the
     * deleteBookmark observer, and cleared on refresh, resume and activity result.
     */
    private val deleteList: MutableList<Int> = mutableListOf()

    /**
     * Overwritten from the pref in initInstance before any sort runs.
     */
    private var isReverse: Boolean = true
    var currentSearchText: String = ""

    /**
     * Saves the sort's params, or 1 when params is null, and updates the button label before
     * re-sorting.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        val txtSort = this.sort
        binding.layoutSearAndSort.buttonStoryFilter.text = txtSort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "HISTORY")
        refreshSort()
    }

    /**
     * Rebuilds mCategoryList from originalList and then pushes it to the adapter. A non-blank
     * search keeps items whose title, creatorName or episodeTitle contains the text, ignoring
     * case, so "Cat" matches the title "Black cat". Null fields count as empty strings.
     */
    fun refreshSort() {
        mCategoryList.clear()
        if (currentSearchText.isNotBlank()) {
            val currentSearchTextLowerCase = currentSearchText.lowercase()
            val allFilter =
                originalList.filter { (it.title ?: "").lowercase().contains(currentSearchTextLowerCase)
                        || (it.creatorName ?: "").lowercase().contains(currentSearchTextLowerCase)
                        || (it.title ?: "").lowercase().contains(currentSearchTextLowerCase)
                        || (it.episodeTitle ?: "").lowercase().contains(currentSearchTextLowerCase) }
            // The filtered list replaces mCategoryList with a new instance rather than refilling
            // the old one.
            mCategoryList = allFilter.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }
        // With the "has update" switch on, updated items are moved to the top after sorting
        when (sort.sortSelect) {
            // isReverse = true gives newest update first; false gives oldest first.
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(
                    if (!isReverse) compareBy<LibraryVideoModel> { it.videoUpdateTime }
                    else compareByDescending<LibraryVideoModel> { it.videoUpdateTime }
                )
                // sortBy is stable and false sorts before true, so updated items rise while
                // keeping their order. Example: A(t=3, updated), B(t=5), C(t=1, updated) sorted
                // descending gives B, A, C, and this pass gives A, C, B.
                if (isEnableSortHaveUpdate) mCategoryList.sortBy { !it.haveVideoUpdate() }
            }
            // Read and watch sorts share the latestReadAtDate key.
            SortLibrary.FROM_READ, SortLibrary.FROM_WATCH -> {
                mCategoryList.sortWith(
                    if (!isReverse) compareBy<LibraryVideoModel> { it.latestReadAtDate }
                    else compareByDescending<LibraryVideoModel> { it.latestReadAtDate }
                )
                if (isEnableSortHaveUpdate) mCategoryList.sortBy { !it.haveVideoUpdate() }
            }
            // The direction is flipped here compared with the time sorts: isReverse = true gives A
            // to Z titles.
            SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(
                    if (isReverse) compareBy<LibraryVideoModel> { it.title }
                    else compareByDescending<LibraryVideoModel> { it.title }
                )
                if (isEnableSortHaveUpdate) mCategoryList.sortBy { !it.haveVideoUpdate() }
            }
            else -> {}
        }
        // The sort is passed along with the list so the adapter knows which ordering it shows.
        mAdapter.setList(mCategoryList, sort.sortSelect)
        checkEmpty()
        // A search with no hits shows the not-found panel with the keyword and turns videoMode on.
        // An empty list without a search relies on the empty container from checkEmpty and leaves
        // videoMode as is. Any hits hide the panel and turn videoMode off.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mainActivityViewModel.videoMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            mainActivityViewModel.videoMode(false)
            isMultiDisable = false
        }
        binding.layoutSearAndSort.txtChapterCount.text = String.format(
            getString(
                if (isSearchCtrl) R.string.my_library_chapter_shelf_search_result_number else R.string.my_library_chapter_shelf_number
            ),
            getAdapterCount()
        )
    }

    /**
     * Created lazily and held by the fragment, so it survives view recreation.
     */
    val mAdapter: VideoWatchHistoryListAdapter by lazy { VideoWatchHistoryListAdapter(false) }
    /**
     * The rows currently shown after filter and sort; multi-delete reads isChecked from these.
     */
    private var mCategoryList: MutableList<LibraryVideoModel> = mutableListOf()

    internal val memberApi: MemberApiService by inject()
    internal val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * The view model is created with the stored user id, which may be null.
     */
    val myHistoryViewModel: MyHistoryViewModel by viewModel {
        parametersOf(
            UserStorage.getMelnevexIdOrNull()
        )
    }
    /**
     * Lazy because it needs a Context, so first use must come after the fragment is attached.
     */
    val loadingDialog: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }

    /**
     * Publishes the count through the shared view model for the surrounding shelf screen.
     */
    fun emitReadHistoryCount(readCount: Int) {
        mainActivityViewModel.myShelfReadHistoryCount.value = readCount
    }

    /**
     * Looks at originalList, not the filtered rows, so a search with no hits does not show the
     * empty container. It only sets isMultiDisable to true, never back to false.
     */
    internal fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.emptyContainer.visibility = View.GONE
        }
    }

    /**
     * Each resume refetches the history, so changes made on other screens appear here.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
        tracker?.clearSelection()
        deleteList.clear()
        setTextViewDeleteState()
    }

    /**
     * Called when this page gains focus: re-applies empty and videoMode state, then restores the
     * saved sort when one is stored. Otherwise it keeps the current sort, or defaultWatch when
     * none is set, and onChangeSort re-sorts either way.
     */
    fun focusPageFragment() {
        checkEmpty()
        mainActivityViewModel.videoMode(isMultiDisable)
        val (isGetPref, sortPref) = LibraryPref.filterPref(requireContext(), "HISTORY")
        if (isGetPref) {
            onChangeSort(sortPref?.let { with(LibraryPref) { it.getSort() } } ?: SortLibrary.defaultWatch())
        } else {
            onChangeSort(sort.sortSelect ?: SortLibrary.defaultWatch())
        }
    }

    /**
     * Builds a 2000 ms snackbar with empty built-in text and inserts a custom view at index 0 to
     * show the message. The custom close button is hidden, so the snackbar closes only on timeout.
     */
    fun initSnackBar(message: String = getString(R.string.order_select_greater_than_2)) {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_snackbar)
        val snackbarView: View = layoutInflater.inflate(R.layout.snackbar_super_delted, null)
        ViewCompat.requireViewById<TextView>(snackbarView, R.id.supper_delete_text).text = message
        val buttonClose = snackbarView.findViewById<View>(R.id.supper_delete_button_close) as ImageView
        buttonClose.visibility = View.GONE
        buttonClose.setOnClickListener { snackbar.dismiss() }
        (snackbar.view as Snackbar.SnackbarLayout).addView(snackbarView, 0)
        snackbar.show()
    }
}
