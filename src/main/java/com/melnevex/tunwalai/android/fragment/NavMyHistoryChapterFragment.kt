/*
 * Shows the user's reading history as a list or grid that can be searched, sorted, multi-selected
 * and deleted. Data arrives through MyHistoryViewModel's allBookmark event into originalList.
 * refreshSort then builds mCategoryList from it by applying the search text, the sort field, the
 * direction and the sticky-update switch, and hands the result to NovelReadHistoryListAdapter.
 * Edit mode, grid mode and the read-history count live in the shared MainActivityViewModel, so
 * other screens see the same state. Deletes go through a confirm sheet that fills deleteList, and
 * the deleteBookmark event later removes the ids still held in that list. Sort direction, the
 * sticky switch and the sort choice are stored in LibraryPref under the HISTORY key.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.app.AlertDialog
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
import androidx.core.view.isVisible
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.EndlessScrollListener
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentMyHistotyChapterBinding
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AdapterDataChangedObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import java.util.Locale
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NavMyHistoryChapterFragment : FavoriteStoryFragmentV2(), LibraryNovelSortDialogFragment.Delegate {
    /**
     * When true, every sort in refreshSort is followed by a second pass that moves items with
     * haveShowUpdate() ahead of the rest; it mirrors the switch and its stored pref.
     */
    var isEnableSortHaveUpdate = false
    /**
     * Sort direction for refreshSort, toggled by imgSort and persisted. For the update and read
     * sorts, true means newest first.
     */
    var isReverse = true
    /**
     * True only after a search was submitted from the keyboard; it picks the result_novels label
     * over the plain novels label for the count text.
     */
    var isSearchCtrl = false
    /**
     * Passed to mainActivityViewModel.novelMode; refreshSort and checkEmpty set it to true
     * whenever nothing is shown.
     */
    var isMultiDisable = false

    /**
     * Uses the logged-in profile id when AppConfig has one and otherwise falls back to the base
     * class's value.
     */
    override fun getProfileID(): String? {
        return AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: super.getProfileID()
    }

    /**
     * Story ids of the pending delete. The deleteBookmark observer reads this list to know what to
     * remove, so it must keep these ids until that event arrives.
     */
    private val deleteList: ArrayList<Int> = ArrayList()

    /**
     * Current sort choice, starting at the history default; it is replaced only through
     * onChangeSort.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.defaultHistory())

    internal lateinit var binding: FragmentMyHistotyChapterBinding

    private var tracker: SelectionTracker<Long>? = null

    private val loadingDialog: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }
    /**
     * Created lazily and held by the fragment rather than the view, so it outlives view
     * recreation; this is why its data observer is registered and unregistered with the view.
     */
    internal val mAdapter: NovelReadHistoryListAdapter by lazy { NovelReadHistoryListAdapter() }
    internal val memberApi: MemberApiService by inject()
    internal val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * The view model is keyed by the current user id, which may be null when nobody is logged in.
     */
    private val myHistoryViewModel: MyHistoryViewModel by viewModel {
        parametersOf(UserStorage.getMelnevexIdOrNull())
    }

    /**
     * Lowercased on use in refreshSort; a blank value means no filter.
     */
    var currentSearchText = ""
    /**
     * The filtered and sorted copy shown by the adapter; refreshSort rebuilds it from originalList
     * each time, and the delete button reads isChecked flags from it.
     */
    internal var mCategoryList: MutableList<LibraryFavModel> = ArrayList()

    private var isSelectedMode = false


    override fun getAdapterCount(): Int = mAdapter.itemCount
    override fun getAdapterSelectCount(): Int = mAdapter.counter.counterSelection

    companion object {
        private const val STORY_DETAIL_REQUEST_CODE = 1847

        /**
         * Both a missing argument and an explicit null give shelf type "n", which fetchData later
         * passes to getAllBookmark.
         */
        fun newInstance(type: String? = "n") = NavMyHistoryChapterFragment().also {
            it.isTypeShelf = type ?: "n"
        }
    }

    /**
     * Shows the empty placeholder when the adapter has no items and publishes the adapter's real
     * item count to the shared view model.
     */
    private fun setBookmarkView() {
        binding.emptyContainer.isVisible = mAdapter.itemCount == 0
        emitReadHistoryCount(mAdapter.getRealItemCount())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyHistotyChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initInstance wires listeners and observers, setupRecyclerView attaches the
     * adapter and its data observer, and only then does setupObserver start receiving list data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        setupRecyclerView()
        setBookmarkView()
        setupObserver()
    }

    override fun showLoading(shouldShow: Boolean) {
        binding.progressbarLoading.isVisible = shouldShow
    }

    /**
     * Only the count comes from the passed list; refreshSort clears mCategoryList and rebuilds it
     * from originalList, so callers keep the two in step by passing originalList. A null list
     * changes nothing.
     */
    override fun updateList(mCategoryModelArrayList: List<LibraryFavModel>?) {
        mCategoryModelArrayList?.let { story ->
            mCategoryList.clear()
            mCategoryList.addAll(story)
            emitReadHistoryCount(mCategoryList.size)
            refreshSort()
        }
    }

    /**
     * Resets search and sort to defaults. Clearing the text also fires the TextWatcher, which
     * refreshes the list once more.
     */
    override fun clearUIState() {
        currentSearchText = ""

        onChangeSort(SortLibrary.defaultHistory())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * Keeps the empty view and the published count in step with every adapter change.
     */
    private val adapterDataChangedObserver = object : AdapterDataChangedObserver() {
        override fun onDataChanged() {
            setBookmarkView()
        }
    }

    /**
     * Unregisters the observer added in setupRecyclerView; without this, the surviving adapter
     * would call into a destroyed binding and gain a duplicate observer when the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.unregisterAdapterDataObserver(adapterDataChangedObserver)
        isSelectedMode = false
        tracker?.clearSelection()
    }

    /**
     * Clears any tracked selection before pushing the current selection mode to the adapter.
     */
    private fun setStateSelected() {
        tracker?.clearSelection()
        mAdapter.setSelectedMode(isSelectedMode)
        setTextViewDeleteState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reached when a story detail opened from an item click returns RESULT_OK. The list is
        // reloaded and any pending selection or delete ids are dropped.
        if (requestCode == STORY_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
        }
    }

    /**
     * Wires every control of the page: saved prefs, edit mode, pull to refresh, sort, search,
     * select all, deletes, item actions and the empty-state button.
     */
    private fun initInstance() {
        binding.layoutSearAndSort.icNewBadge.isVisible = true
        binding.layoutSearAndSort.switchText.text = getString(R.string.sub_sub_menu_sticky_author_history)
        setStateSelected()
        // Both stored flags are read with !!, so LibraryPref must return a non-null second value
        // for the HISTORY key or this throws.
        isReverse = LibraryPref.reversePref(requireContext(), "HISTORY").second!!
        val isChecked = LibraryPref.stickyPref(requireContext(), "HISTORY").second!!
        binding.layoutSearAndSort.switchText.isChecked = isChecked
        isEnableSortHaveUpdate = isChecked

        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_desc)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_asc)
        }

        // Resets the shared edit-mode state so a fresh view does not start inside an old edit
        // session.
        mainActivityViewModel.clearState()

        // Edit mode is shared state: entering it shows the select-all and action bars and locks
        // search and pull-to-refresh, and leaving it clears the adapter's selection.
        mainActivityViewModel.isEnableEditMode().observe(viewLifecycleOwner) { isEditMode ->
            mAdapter.setIsEditMode(isEditMode)
            binding.swipeRefreshLayout.isEnabled = !isEditMode
            if (isEditMode) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE

                // A new edit session always starts with zero selected.
                binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.novels_are_selected), 0)

                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.boder_red_round_rect_3)

            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE

                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                mAdapter.clearSelected()
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.border_bg_red_card_view)
            }
            checkSelectAllItemInLibrary()
            // With nothing listed, the action bar stays hidden even in edit mode.
            if (getAdapterCount() == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }

            // Example: after submitting a search that matches 2 stories, the label uses
            // result_novels with 2; otherwise novels with the adapter count.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.result_novels), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.novels), getAdapterCount())
            }
        }

        // A refresh drops pending selection and delete ids, since the reloaded list may no longer
        // hold them.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            tracker?.clearSelection()
            deleteList.clear()
            setTextViewDeleteState()
        }

        /*Sort section*/

        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            // Opens the sort sheet seeded with the current choice; the pick comes back through
            // onChangeSort.
            val sortNew = LibraryNovelSortDialogFragment.withCurrentFilter(sort, false).also {
                it.historyPage()
            }
            sortNew.show(childFragmentManager, "LibrarySortDialog")
        }

        binding.layoutSearAndSort.imgSort.setOnClickListener {
            // Flips direction, swaps the icon to match, persists it, then re-sorts the current
            // list without a reload.
            isReverse = !(isReverse)

            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_desc)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_asc)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "HISTORY")
            refreshSort()
        }

        // The sticky switch only reorders locally, so no fetch is needed.
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveUpdate = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveUpdate, "HISTORY")
            refreshSort()
        }

        /*Search Section*/

        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the emptied-field case acts here: erasing all text drops the filter and
                // restores the full list without pressing search.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false

                    refreshSort()
                }
            }

            // The clear button reappears once there is text; it is hidden in onTextChanged when
            // the field empties.
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // Selects all through the adapter and shows the adapter's new selection count.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.novels_are_selected), mAdapter.counter.counterSelection)
            checkSelectAllItemInLibrary()
        }

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            // Clearing the text already fires the watcher's refresh, so refreshSort runs twice
            // here; the second run also resets novelMode first.
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            mainActivityViewModel.novelMode(false)
            refreshSort()
        }

        /* Delete Section */

        binding.btnHistoryCancel.setOnClickListener {
            // Toggling the shared flag exits edit mode, and the edit-mode observer above restores
            // the normal controls.
            mainActivityViewModel.toggleIsEnableEditMode()
        }


        // The checked stories are captured when the button is pressed, so the message count and
        // the ids sent on confirm come from the same snapshot of mCategoryList.
        binding.btnHistoryDelete.setOnClickListener {

            val fragment = ConfirmDeleteBottomSheetDialogFragment()
            mCategoryList.let {
                val checkedList = it.filter { model -> model.isChecked }
                fragment.setMessage(String.format(getString(R.string.delete_books), checkedList.size))
                fragment.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        deleteList.clear()
                        deleteList.addAll(checkedList.map { model -> model.storyId })
                        deleteBookmarks(deleteList)
                    }
                })
                fragment.show(childFragmentManager, "confirmDelete")
            }

        }

        // Handles per-item actions from the adapter's action sheet: open, add to library, and
        // single delete.
        mAdapter.setActionSheetListener(object : FavoriteStoryAdapter.ActionSheetListener {
            override fun onToStory(position: Int, info: LibraryFavModel) {
                val id = info.storyId.toString()
                val title = info.title ?: ""
                // Comics and novels open different detail screens; neither passes a request code,
                // so closing them does not trigger the reload in onActivityResult.
                if (info.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            requireContext(), id, title,
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            requireContext(), id, title,
                            source = AmplitudeTrackingController.EventSource.READ_HISTORY
                    )
                }
            }

            override fun addToLibrary(position: Int, info: LibraryFavModel) {
                // The !! requires a logged-in user. The request runs on the io scheduler with
                // results on the main one, and its disposable joins compositeDisposable so it is
                // disposed with the rest; failures are ignored silently.
                memberApi.favStory("YOUR_APP_CODE", UserStorage.getMelnevexId()!!, info.storyId.toString())
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribe(ResultSingleObserver<ResponseBody> { result ->
                            result.onSuccess {
                                val notifyMessage = getString(R.string.notify_update_sticky)
                                initSnackBar(notifyMessage)
                            }.onFailure { }
                        })
            }

            // Single delete reuses deleteList, replacing whatever it held with this one id.
            override fun onCallDelete(position: Int, info: LibraryFavModel) {
                val fragment = ConfirmDeleteBottomSheetDialogFragment()
                fragment.setMessage(String.format(getString(R.string.remove_book_this), info.title ?: ""))
                fragment.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        deleteList.clear()
                        deleteList.add(info.storyId)
                        deleteBookmarks(deleteList)
                    }
                })

                fragment.show(childFragmentManager, "confirmDelete")
            }

            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.novels_are_selected)?.let { String.format(it, count) }
                // The delete button is enabled only while at least one item is selected; it is
                // looked up through view, so nothing happens once the view is gone.
                view?.findViewById<View>(R.id.btn_history_delete)?.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })

        /*HandleEmpty*/

        binding.emptyContainer.title = String.format(getString(R.string.msg_empty_book), getString(R.string.recent_book_title))
        // The empty-state button sends the user to the NOVEL tab through the shared bottom
        // navigation subject.
        binding.emptyContainer.buttonText = String.format(getString(R.string.browse_novel), getString(R.string.recent_book_title))
        binding.emptyContainer.setImageResource(R.drawable.img_read_history_empty)
        binding.emptyContainer.buttonVisible = true
        binding.emptyContainer.setOnButtonClickListener {
            mainActivityViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.NOVEL)
        }
    }

    private fun setTextViewDeleteState() {
    }

    private fun setupRecyclerView() {
        // Tablets get 4 grid columns, other devices 3. Both managers are created once here and
        // swapped as the shared grid flag changes.
        val gridLayoutManager = GridLayoutManager(requireContext(), when (resources.getBoolean(R.bool.isTablet)) {
            true -> 4
            else -> 3
        }, GridLayoutManager.VERTICAL, false)
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // LiveData delivers the current grid flag once the view lifecycle starts, which is after
        // the linear manager set below, so the shared flag wins. notifyDataSetChanged rebinds
        // items for the new layout.
        mainActivityViewModel.isUIGridMode().observe(viewLifecycleOwner) { isGrid ->
            if (isGrid)
                mAdapter.layoutManager = gridLayoutManager
            else
                mAdapter.layoutManager = linearLayoutManager

            binding.recyclerViewNovelReadHistoryList.layoutManager = mAdapter.layoutManager
            mAdapter.notifyDataSetChanged()
        }

        // Paired with the unregister in onDestroyView.
        mAdapter.registerAdapterDataObserver(adapterDataChangedObserver)

        binding.recyclerViewNovelReadHistoryList.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = mAdapter
        }

        // Items without a storyId are ignored. The chapter id and request code are passed so the
        // reader can open at that chapter and a RESULT_OK return reloads the list.
        mAdapter.setItemClickCallback { data ->
            val storyId = data?.storyId?.toString() ?: return@setItemClickCallback
            val storyTitle = data.title ?: ""
            if (data.isComic) {
                ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        requireContext(), storyId, storyTitle,
                        data.chapterId.toString(),
                        requestCode = STORY_DETAIL_REQUEST_CODE,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY
                )
            } else {
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        requireContext(), storyId, storyTitle,
                        data.chapterId.toString(),
                        requestCode = STORY_DETAIL_REQUEST_CODE,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY
                )
            }
        }
    }


    /**
     * Subscribes to the view model's one-shot events; EventObserver means each event is handled
     * once, even after the view is recreated.
     */
    private fun setupObserver() {

        // A full reload resets the selection count, replaces originalList with the fetched items,
        // rebuilds the displayed list, and then pushes isMultiDisable, which refreshSort and
        // checkEmpty have just recalculated.
        myHistoryViewModel.allBookmark.observe(viewLifecycleOwner, EventObserver { bookmarkList ->
            binding.swipeRefreshLayout.isRefreshing = false
            mAdapter.counter.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.novels_are_selected)?.let { String.format(it, 0) }
            originalList.clear()
            mCategoryList.clear()
            checkSelectAllItemInLibrary()
            originalList.addAll(bookmarkList.items)
            updateList(originalList)
            checkEmpty()
            mainActivityViewModel.novelMode(isMultiDisable)
        })
        // Removes the deleted ids from both the adapter and originalList using deleteList, then
        // empties it, hides loading and leaves selection mode.
        myHistoryViewModel.deleteBookmark.observe(viewLifecycleOwner, EventObserver {
            mAdapter.removeBookmarks(deleteList)
            originalList.removeAll { it.storyId in deleteList }
            deleteList.clear()
            myHistoryViewModel.setLoading(false)
            isSelectedMode = false
            setStateSelected()
        })
        myHistoryViewModel.deleteAllBookmarks.observe(viewLifecycleOwner, EventObserver { mAdapter.clear() })
        // The same event stream drives the progress dialog for both deletes.
        myHistoryViewModel.isLoading.observe(viewLifecycleOwner, EventObserver { if (it) loadingDialog.show() else loadingDialog.dismiss() })
    }

    /**
     * Shows the refresh spinner; the allBookmark observer turns it off when data arrives.
     */
    private fun fetchData() {
        binding.swipeRefreshLayout.isRefreshing = true
        myHistoryViewModel.getAllBookmark(isTypeShelf)
    }

    /**
     * Turns on the loading dialog before the request; the deleteBookmark observer turns it off.
     */
    private fun deleteBookmarks(deleteList: MutableList<Int>) {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteBookmarkStory(deleteList)
    }

    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Rebuilds the displayed list from originalList in three steps: filter, sort, then update
     * labels and flags. The filter matches case-insensitively on title, writer name or chapter
     * title; for example, query "ab" keeps a story titled "Abc". The search branch assigns a new
     * list, so any other reference to the old mCategoryList is not updated.
     */
    fun refreshSort() {
        mCategoryList.clear()
        if (currentSearchText.isNotBlank()) {
            val query = currentSearchText.lowercase(Locale.ROOT)
            mCategoryList = originalList.filter { story ->
                listOfNotNull(story.title, story.writerName, story.chapterTitle).any { field -> field.lowercase(Locale.ROOT).contains(query) }
            }.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }

        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(if (isReverse) compareByDescending<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() } else compareBy<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() })
                // sortBy is stable, so this pass keeps the date order inside each group. Items
                // with an update map to false and so come first: for update states [no, yes, no,
                // yes], the yes items move ahead, each group keeping its date order.
                if (isEnableSortHaveUpdate) {
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            SortLibrary.FROM_READ -> {
                mCategoryList.sortWith(if (isReverse) compareByDescending<LibraryFavModel> { it.getLatestReadAtDate() } else compareBy<LibraryFavModel> { it.getLatestReadAtDate() })
                if (isEnableSortHaveUpdate) {
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(if (isReverse) compareBy<LibraryFavModel> { it.title } else compareByDescending<LibraryFavModel> { it.title })
                if (isEnableSortHaveUpdate) {
                    mCategoryList.sortBy { !it.haveShowUpdate() }
                }
            }
            else -> {}
        }

        // The adapter receives the freshly built list on every call.
        mAdapter.setList(mCategoryList)

        checkEmpty()

        // Three outcomes: a search with no matches shows the not-found panel and disables
        // multi-select; an empty list with no search hides that panel but still marks multi-select
        // disabled; any shown item re-enables it.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mainActivityViewModel.novelMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            mainActivityViewModel.novelMode(false)
            isMultiDisable = false
        }

        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.result_novels), getAdapterCount())
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.novels), getAdapterCount())
        }
    }

    private fun showConfirmClearAllHistory() {
        if (mAdapter.itemCount == 0) return

        AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.label_history_notifications))
                .setMessage(getString(R.string.msg_delete_all_history))
                .setCancelable(false)
                .setPositiveButton(R.string.confirm) { _, _ -> deleteAllBookmarks() }
                .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
                .show()
    }

    private fun deleteAllBookmarks() {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteAllBookmarkStory()
    }

    /**
     * Writes straight to the shared LiveData value, so it has to run on the main thread.
     */
    private fun emitReadHistoryCount(count: Int) {
        this.mainActivityViewModel.myShelfReadHistoryCount.value = count
    }

    /**
     * Stores the new choice, updates the button label, persists the choice's params (1 when it has
     * none), and re-sorts locally.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "HISTORY")
        refreshSort()
    }


    /**
     * Empty state follows originalList, the unfiltered data, so a search with no matches does not
     * show it. isMultiDisable is only set to true here; refreshSort clears it.
     */
    fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.emptyContainer.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        fetchData()
    }


    /**
     * Called when this page gains focus: re-sends the multi-select flag and reapplies the stored
     * sort. Without a stored pref it keeps the current choice, or the history default if there is
     * none.
     */
    fun focusPageFragment() {
        checkEmpty()
        mainActivityViewModel.novelMode(isMultiDisable)

        val (hasPref, sortSelectPrefef) = LibraryPref.filterPref(requireContext(), "HISTORY")

        if (hasPref) {
            onChangeSort(with(LibraryPref) { sortSelectPrefef.getSort() } ?: SortLibrary.defaultHistory())
        } else
            onChangeSort((sort.sortSelect) ?: SortLibrary.defaultHistory())
    }

    /**
     * Builds a 2000 ms snackbar whose content is a custom layout inserted at index 0 of the
     * snackbar layout. The close icon is hidden, so the bar only dismisses when its time runs out.
     */
    fun initSnackBar(message: String = getString(R.string.notify_un_fav_story)) {
        val snack = Snackbar.make(binding.root, "", 2000)

        val snackBar = snack.view
        snackBar.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.boder_round_rect_sk_color
        )

        val inflater: LayoutInflater = layoutInflater
        val snackView = inflater.inflate(R.layout.award_snack_bar_layout, null)

        val textView = snackView.findViewById<TextView>(R.id.textSnackBar)!!
        textView.text = message

        val ivClose: ImageView = snackView.findViewById<ImageView>(R.id.imageviewSnackBar)!!
        ivClose.isVisible = false
        ivClose.setOnClickListener {
            snack.dismiss()
        }

        val layout = snack.view as Snackbar.SnackbarLayout
        layout.addView(snackView, 0)

        snack.show()
    }
}
