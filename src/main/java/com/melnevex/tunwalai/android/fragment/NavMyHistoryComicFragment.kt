/*
 * Shows the signed-in user's read history as a list or grid, with in-memory search, sort,
 * multi-select delete and navigation to story details. MyHistoryViewModel loads the history into
 * originalList. Every change to search text, sort order, direction or the sticky-update switch
 * goes through refreshSort, which rebuilds mCategoryList and hands it to the adapter.
 * MainActivityViewModel is shared with the host activity: its edit-mode and grid-mode LiveData
 * drive this screen, and the screen pushes back the history count and a comicMode flag. Deletes
 * keep the pending story ids in deleteList until the view model's deleteBookmark event prunes the
 * adapter and originalList.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Read-history list for the comic tab. The full history lives in originalList. Search and
 * sort are applied in memory by refreshSort, and every preference is stored under the "HISTORY"
 * key.
 */
class NavMyHistoryComicFragment: FavoriteStoryFragmentV2(),
    LibraryNovelSortDialogFragment.Delegate {

    /**
     * Created lazily on first use. Shown and dismissed only by the isLoading observer.
     */
    private val loadingDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(requireContext())
    }
    /**
     * Assigned in onCreateView. It is used from then until the view is destroyed.
     */
    internal lateinit var binding: FragmentMyHistotyChapterBinding

    /**
     * When true, refreshSort does a second, stable sort that moves items whose haveShowUpdate() is
     * true to the front. The order within each group is kept. The value is restored from and saved
     * to the "HISTORY" sticky preference.
     */
    var isEnableSortHaveUpdate = false

    /**
     * Handed to mainActivityViewModel.comicMode. refreshSort and checkEmpty set it to true when
     * nothing is listed, and only refreshSort sets it back to false.
     */
    var isMultiDisable = false

    /**
     * True after an IME search is submitted, false once the text is emptied or cleared. It picks
     * the "result count" label over the "total count" label.
     */
    var isSearchCtrl = false

    /**
     * Pushed to the adapter by setStateSelected. It is reset to false after a delete completes and
     * in onDestroyView.
     */
    private var isSelectedMode = false

    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Lazy and owned by the fragment, so the same adapter instance survives view recreation. That
     * is why its data observer is unregistered in onDestroyView and registered again in
     * setupRecyclerView.
     */
    internal val mAdapter: NovelReadHistoryListAdapter by lazy {
        NovelReadHistoryListAdapter(false)
    }
    internal val memberApi : MemberApiService by inject()
    /**
     * Activity-scoped through Koin, so edit mode, grid mode, the tab subject and the history count
     * are shared with the host activity.
     */
    internal val mainActivityViewModel : MainActivityViewModel by sharedViewModel()
    /**
     * The user id may be null here because melnevexIdOrNull is passed straight to the view model.
     */
    private val myHistoryViewModel : MyHistoryViewModel by viewModel { parametersOf(UserStorage.melnevexIdOrNull) }
    /**
     * Replaced only through onChangeSort. Its sortSelect chooses the branch in refreshSort, and a
     * null value falls to the no-op branch.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.defaultHistory())


    /**
     * Returns the profile id from AppConfig's user info. If the instance or any link in that chain
     * is null, it falls back to the base class value.
     */
    override fun getProfileID(): String? {
        return AppConfig.getInstance()?.run {
            userInfoModel?.userProfileModel?.id
        } ?: super.getProfileID()
    }

    private var tracker : SelectionTracker<Long>? = null

    /**
     * Holds the story ids sent in the latest delete request. The deleteBookmark observer reads it
     * to know which rows to remove, so it must be filled before deleteBookmarkStory is called.
     */
    private val deleteList: MutableList<Int> = mutableListOf()

    /**
     * Runs on every adapter data change through adapterDataChangedObserver. It therefore rewrites
     * the shared count from the adapter after updateList has emitted the unfiltered size.
     */
    private fun setBookmarkView() {
        binding.emptyContainer.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
        emitReadHistoryCount(mAdapter.getRealItemCount())
    }

    /**
     * Defaults to true but is overwritten from the "HISTORY" reverse preference in initInstance.
     */
    var isReverse: Boolean = true
    var currentSearchText : String = ""
    /**
     * Holds the filtered and sorted list handed to the adapter. refreshSort may replace this
     * object with a new list rather than refill it.
     */
    var mCategoryList: MutableList<LibraryFavModel> = mutableListOf()

    private val adapterDataChangedObserver = object : AdapterDataChangedObserver(){
        override fun onDataChanged() {
            setBookmarkView()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the returned root is attached by the fragment
        // framework.
        binding = FragmentMyHistotyChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initInstance runs before setupRecyclerView, so its listeners and edit-mode observer
        // exist before the adapter is attached. setupObserver comes last, so history events arrive
        // once the list is ready.
        initInstance()
        setupRecyclerView()
        setBookmarkView()
        setupObserver()

    }

    /**
     * Drives only the inline progress bar. Delete operations use loadingDialog instead.
     */
    override fun showLoading(shouldShow: Boolean) {
        binding.progressbarLoading.isVisible = shouldShow
    }


    /**
     * Checks originalList, the full history, not the filtered list. A search with no matches
     * therefore leaves this empty view hidden.
     */
    internal fun checkEmpty() {
        val isEmpty = originalList.isEmpty()
        if (isEmpty) {
            binding.emptyContainer.isVisible = true
            isMultiDisable = true
        } else {
            binding.emptyContainer.isVisible = false
        }
    }

    override fun getAdapterCount(): Int = mAdapter.itemCount

    /**
     * A null list is ignored. The emitted count is the full size before filtering, and refreshSort
     * then rebuilds mCategoryList from originalList.
     */
    override fun updateList(mCategoryModelArrayList: List<LibraryFavModel>?) {
        mCategoryModelArrayList?.let {
            mCategoryList.clear()
            mCategoryList.addAll(it)
            emitReadHistoryCount(mCategoryList.size)
            refreshSort()
        }
    }


    /**
     * Reads the adapter's selection counter, which setupObserver resets to 0 on every history
     * load.
     */
    override fun getAdapterSelectCount(): Int  = mAdapter.counter.counterSelection

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered here because mAdapter outlives the view and would otherwise keep calling
        // setBookmarkView on a destroyed binding.
        mAdapter.unregisterAdapterDataObserver(adapterDataChangedObserver)
        isSelectedMode = false
        tracker?.clearSelection()
    }

    private fun initInstance() {
        binding.let { v ->
            v.layoutSearAndSort.icNewBadge.isVisible = true
            v.layoutSearAndSort.switchText.text = getString(R.string.tab_stickyStory)
        }

        setStateSelected()

        // The !! throws if the preference pair's second value is null.
        isReverse = LibraryPref.reversePref(requireContext(),"HISTORY").second!!
        this.isEnableSortHaveUpdate = LibraryPref.stickyPref(requireContext(),"HISTORY").second!!
        binding.layoutSearAndSort.switchText.isChecked = this.isEnableSortHaveUpdate
        // The icon mapping matches the click handler below: sort_up when isReverse is true,
        // sort_down otherwise.
        binding.layoutSearAndSort.imgSort.setImageResource(if (!isReverse) R.drawable.tw_icon_sort_down else R.drawable.tw_icon_sort_up)

        mainActivityViewModel.apply {
            // Resets the shared edit state before observing, so the screen starts outside edit
            // mode.
            clearState()
            // Toggles the screen between browsing and multi-select. Entering edit mode shows the
            // select-all and delete bars and disables pull-to-refresh and the search box. Leaving
            // edit mode hides them and clears the adapter's selection.
            isEnableEditMode().observe(viewLifecycleOwner){ isSelectMode->
                mAdapter.setIsEditMode(isSelectMode)

                binding.swipeRefreshLayout.isEnabled = !isSelectMode

                if (isSelectMode) {
                    binding.layoutSearAndSort.txtSelectAll.isVisible = true
                    binding.layoutActionMultiSelect.isVisible = true
                    binding.layoutSearAndSort.layoutSelectAll.isVisible = true
                    // The selection counter label starts at 0 each time edit mode is entered.
                    binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.txt_count_selected),0)
                    binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                    binding.layoutSearAndSort.btnClear.isEnabled = false
                    binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.tw_bg_searchbox_disable_dotted_line)
                } else {
                    binding.layoutSearAndSort.txtSelectAll.isVisible = false
                    binding.layoutActionMultiSelect.isVisible = false
                    binding.layoutSearAndSort.layoutSelectAll.isVisible = false
                    binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                    binding.layoutSearAndSort.btnClear.isEnabled = true
                    mAdapter.clearSelected()
                    binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.tw_bg_searchbox)
                }
                checkSelectAllItemInLibrary()
                // With no rows there is nothing to delete, so the action bar is hidden even in
                // edit mode.
                if (getAdapterCount() == 0){
                    binding.layoutActionMultiSelect.isVisible = false
                }
                if (isSearchCtrl){
                    binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.lib_result_count),getAdapterCount())
                }else{
                    binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.lib_total_count),getAdapterCount())
                }
            }
        }

        // A pull-to-refresh reloads from the server and drops any pending selection and delete
        // ids.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            // Deselect all
            tracker?.clearSelection()
            deleteList.clear()
            setTextViewDeleteState()
        }


        binding.layoutSearAndSort.buttonStoryFilter.apply {
            setOnClickListener {
                // historyPage() configures the sort dialog for this screen. The chosen sort comes
                // back through the Delegate's onChangeSort.
                LibraryNovelSortDialogFragment.withCurrentFilter(sort, false).apply {
                    this.historyPage()
                }.show(childFragmentManager, "LibrarySortDialog")
            }
        }

        binding.layoutSearAndSort.imgSort.apply {
            setOnClickListener {
                // Flips the direction, persists it under "HISTORY" and re-sorts immediately.
                isReverse = !isReverse
                binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.tw_icon_sort_up else R.drawable.tw_icon_sort_down)
                LibraryPref.setReveresePref(requireContext(),isReverse,"HISTORY")

                refreshSort()
            }
        }

        // The sticky switch both persists its state and re-sorts at once.
        binding.layoutSearAndSort.switchText.apply {
            setOnCheckedChangeListener { _, isChecked ->
                isEnableSortHaveUpdate = isChecked
                LibraryPref.setStickyPref(requireContext(),isEnableSortHaveUpdate,"HISTORY")
                refreshSort()
            }
        }
        binding.layoutSearAndSort.editTextToolBarSearch.apply {
            // Only the IME search action commits a query. Typing alone does not filter the list.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = true
                    refreshSort()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            // Runs on every edit but acts only when the field becomes empty. Deleting the last
            // character therefore restores the full list without submitting a search.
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

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })

        // Selects every adapter row, then refreshes the counter label and the select-all state.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.txt_count_selected),mAdapter.counter.counterSelection)
            checkSelectAllItemInLibrary()
        }

        binding.layoutSearAndSort.btnClear.setOnClickListener {
            // Clearing the text also fires the TextWatcher's empty branch, so the search resets
            // there too before the lines below repeat it.
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            isSearchCtrl = false
            mainActivityViewModel.comicMode(false)
            refreshSort()
        }

        binding.btnHistoryCancel.setOnClickListener { mainActivityViewModel.toggleIsEnableEditMode() }
        // Only checked items in mCategoryList, the currently filtered list, are counted and
        // deleted. An isChecked of null counts as unchecked.
        binding.btnHistoryDelete.setOnClickListener {
            val sheetDialog = ConfirmDeleteBottomSheetDialogFragment()
            val list = mCategoryList.filter { it.isChecked == true }
            sheetDialog.setMessage(String.format(getString(R.string.delete_history_text), list.size))
            sheetDialog.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    // Deletion is by storyId, and only after the user confirms in the bottom
                    // sheet.
                    deleteBookmarks(list.map { it.storyId }.toMutableList())
                }
            })


            sheetDialog.show(childFragmentManager, "confirmDelete")
        }

        mAdapter.setActionSheetListener(object : FavoriteStoryAdapter.ActionSheetListener {
            // Opens the comic or novel detail screen depending on isComic. No request code is
            // passed, so returning from this path does not reach onActivityResult's refresh.
            override fun onToStory(position: Int,mList: LibraryFavModel) {
                val storyID: String = mList.storyId.toString()
                val storyTitle: String = mList.title.orEmpty()
                if (mList.isComic == true) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        requireContext(),storyID,storyTitle,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        requireContext(),storyID,storyTitle,
                        source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                }
            }

            override fun addToLibrary(position: Int,mList: LibraryFavModel) {
                // The melnevexId!! throws when no user is signed in. Failures are ignored without
                // any message.
                memberApi.favStory("TUNWALAI_202",UserStorage.melnevexId!!, mList.storyId.toString())
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(ResultSingleObserver(null) { result->
                        result.onSuccess {
                            initSnackBar(getString(R.string.txt_add_to_library))
                        }
                        result.onFailure {}
                    })
            }

            // Asks for a single-item delete and shows the item's title, or an empty string when
            // the title is null, in the confirmation message.
            override fun onCallDelete(position: Int,mList: LibraryFavModel) {
                val sheetDialog = ConfirmDeleteBottomSheetDialogFragment()
                sheetDialog.setMessage(String.format(getString(R.string.delete_text_call),mList.title ?: ""))
                sheetDialog.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        deleteBookmarks(mutableListOf(mList.storyId))
                    }
                })
                sheetDialog.show(childFragmentManager, "confirmDelete")
            }

            @SuppressLint("SetTextI18n")
            override fun onSelectItem(countSelected: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.txt_count_selected)?.let { String.format(it, countSelected) }
                // Looks the button up through the fragment view. If the view is already gone, the
                // enable step is skipped.
                val btnDelete = view?.findViewById<View>(R.id.btnHistoryDelete)
                btnDelete?.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }
        })


        // The empty-state button switches the host's bottom navigation to the COMIC tab through
        // the shared subject.
        binding.emptyContainer.let { emptyView->
            emptyView.title = String.format(getString(R.string.library_empty_message_title),getString(R.string.navpage_fav_with_title_history_story))
            emptyView.buttonText = String.format(getString(R.string.library_empty_message_add_story),getString(R.string.navpage_fav_with_title_history_story))
            emptyView.setImageResource(R.drawable.tw_img_readhistory_empty)

            emptyView.buttonVisible = true
            emptyView.setOnButtonClickListener {
                mainActivityViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.COMIC)
            }

        }

    }




    /**
     * Pushes isSelectedMode to the adapter and clears any tracker selection.
     */
    private fun setStateSelected() {
        tracker?.clearSelection()
        mAdapter.setSelectedMode(isSelectedMode)
        setTextViewDeleteState()
    }

    private fun setTextViewDeleteState(){
    }

    private fun setupRecyclerView() {

        // The grid uses 4 columns on tablets (R.bool.isTablet) and 3 otherwise. Both layout
        // managers are created once and reused on every grid-mode change.
        val gridLayoutManager = GridLayoutManager(requireContext(),
            if (resources.getBoolean(R.bool.isTablet)) 4 else 3, GridLayoutManager.VERTICAL, false)
        val linearLayoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)

        // The adapter keeps the chosen layout manager, and the RecyclerView is then pointed at it.
        // notifyDataSetChanged rebinds rows so the item views match the new layout.
        mainActivityViewModel.let { activity->
            activity.isUIGridMode().observe(viewLifecycleOwner){ isGridMode ->
                if (isGridMode) {
                    mAdapter.setLayoutManager(gridLayoutManager)
                } else {
                    mAdapter.setLayoutManager(linearLayoutManager)
                }

                binding.recyclerViewNovelReadHistoryList.layoutManager = mAdapter.getLayoutManager()
                mAdapter.notifyDataSetChanged()
            }

        }

        // Registered on every view creation; the matching unregister is in onDestroyView.
        mAdapter.registerAdapterDataObserver(adapterDataChangedObserver)

        binding.recyclerViewNovelReadHistoryList.apply {
            setHasFixedSize(true)
            // Linear is the starting layout. The grid-mode observer above cannot deliver before
            // the view lifecycle starts, so its value replaces this afterwards.
            layoutManager = linearLayoutManager
            adapter = mAdapter

        }

        // Opens the detail screen at the item's chapterId with STORY_DETAIL_REQUEST_CODE. A
        // RESULT_OK return then triggers a reload in onActivityResult.
        mAdapter.setItemClickCallback { item ->
            item?.let { story ->
                val storyID: String = story.storyId.toString()
                val storyTitle: String = story.title ?: ""

                if (story.isComic == true) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(requireContext(),storyID,storyTitle, story.chapterId.toString(), requestCode = STORY_DETAIL_REQUEST_CODE, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(requireContext(),storyID,storyTitle, story.chapterId.toString(), requestCode = STORY_DETAIL_REQUEST_CODE, source = AmplitudeTrackingController.EventSource.READ_HISTORY)
                }
            }
        }
    }

    private fun setupObserver() {
        // Each load resets the selection count and label, then replaces originalList with the
        // server items. The new items then flow through updateList, which calls refreshSort.
        myHistoryViewModel.allBookmark
            .observe(viewLifecycleOwner, EventObserver { bookmarkList ->
                binding.swipeRefreshLayout.isRefreshing = false
                mAdapter.counter.counterSelection = 0
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.txt_count_selected)?.let { String.format(it, 0) }
                // originalList is cleared before updateList receives it, so the fresh items are
                // not appended to stale ones.
                originalList.clear()
                mCategoryList.clear()
                checkSelectAllItemInLibrary()
                originalList.addAll(bookmarkList.items)
                updateList(originalList)
                // Runs after refreshSort, so an empty history sets isMultiDisable to true even if
                // refreshSort had left it false. The flag is then pushed to comicMode.
                checkEmpty()
                mainActivityViewModel.comicMode(isMultiDisable)
            })

        // Removes the ids saved in deleteList from both the adapter and originalList. It then
        // clears the ids, hides the loading dialog and leaves selected mode.
        myHistoryViewModel.deleteBookmark
            .observe(viewLifecycleOwner, EventObserver {
                mAdapter.removeBookmarks(deleteList)
                originalList.removeAll { it.storyId in deleteList }
                deleteList.clear()
                myHistoryViewModel.setLoading(false)
                isSelectedMode = false
                setStateSelected()
            })

        // A delete-all response empties only the adapter; originalList keeps its items until the
        // next load.
        myHistoryViewModel.deleteAllBookmarks
            .observe(viewLifecycleOwner, EventObserver { mAdapter.clear() })

        myHistoryViewModel.isLoading
            .observe(viewLifecycleOwner, EventObserver {
                if (it) loadingDialog.show() else loadingDialog.dismiss()
            })
    }

    /**
     * Shows the refresh spinner until the allBookmark observer turns it off. isTypeShelf is set by
     * newInstance.
     */
    private fun fetchData() {
        binding.swipeRefreshLayout.isRefreshing = true
        myHistoryViewModel.getAllBookmark(isTypeShelf)
    }


    /**
     * The parameter shadows the field, hence the this. qualifier. The field copy is what the
     * deleteBookmark observer reads when the response arrives.
     */
    private fun deleteBookmarks(deleteList: MutableList<Int>) {
        this.deleteList.clear()
        this.deleteList.addAll(deleteList)
        // Loading is set before the request, so the dialog is up while it runs. The deleteBookmark
        // observer turns it off.
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteBookmarkStory(deleteList)
    }

    /**
     * Always rebuilds from originalList, so repeated searches or sorts never stack on each
     * other. Matching ignores case (Locale.ROOT) over title, writerName and chapterTitle, and null
     * fields never match. Example: "abc" matches the title "xABCy".
     */
    fun refreshSort() {
        mCategoryList.clear()
        if (currentSearchText.isNotBlank()) {
            // A blank query (empty or whitespace only) skips filtering. Otherwise a new filtered
            // list replaces mCategoryList, so the clear above matters only for the no-search
            // branch.
            mCategoryList = originalList.filter { story->
                listOf(
                    story.title,
                    story.writerName,
                    story.chapterTitle)
                    .any { it?.lowercase(Locale.ROOT)?.contains(currentSearchText.lowercase(Locale.ROOT)) == true }
            }.toMutableList()
        } else {
            mCategoryList.addAll(originalList)
        }

        // The date branches sort ascending when isReverse is false and descending when it is true.
        // FROM_CHAR uses the opposite mapping: isReverse true sorts titles ascending.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() } else compareByDescending<LibraryFavModel> { it.getStoryUpdateTimeUtcDate() })
                // sortWith is stable, and false sorts before true. Items with updates therefore
                // move to the top while keeping their date order. Example: dates A3 B2 C1, with
                // only C updated, become C1 A3 B2.
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) mCategoryList.sortWith(compareBy<LibraryFavModel> { !it.haveShowUpdate() })

            }
            SortLibrary.FROM_READ -> {
                mCategoryList.sortWith(if (!isReverse) compareBy<LibraryFavModel> { it.getLatestReadAtDate() } else compareByDescending<LibraryFavModel> { it.getLatestReadAtDate() })
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) mCategoryList.sortWith(compareBy<LibraryFavModel> { !it.haveShowUpdate() })

            }
            SortLibrary.FROM_CHAR -> {
                mCategoryList.sortWith(if (isReverse) compareBy<LibraryFavModel> { it.title } else compareByDescending<LibraryFavModel> { it.title })
                if (isEnableSortHaveUpdate && mCategoryList.size > 1) mCategoryList.sortWith(compareBy<LibraryFavModel> { !it.haveShowUpdate() })

            }
            else -> {}
        }

        // The adapter gets the list after filtering and both sort passes, so it sees one final
        // order.
        mAdapter.setList(mCategoryList)
        checkEmpty()
        // A search with no matches shows the keyword in the "not found" layout and signals
        // comicMode(true). An empty history with no search hides that layout and does not call
        // comicMode.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.isVisible = true
            mainActivityViewModel.comicMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.isVisible = false
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.isVisible = false
            mainActivityViewModel.comicMode(false)
            isMultiDisable = false
        }
        // The count label reflects the adapter size after filtering, labelled as results or total
        // by isSearchCtrl.
        if (isSearchCtrl){
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.lib_result_count),getAdapterCount())
        }else{
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.lib_total_count),getAdapterCount())
        }
    }

    /**
     * Resets the search and the sort. onChangeSort persists the default sort and refreshes the
     * list.
     */
    override fun clearUIState(){
        currentSearchText = ""
        onChangeSort(SortLibrary.defaultHistory())
        // Clearing the text also fires the TextWatcher's empty branch, which resets isSearchCtrl
        // and refreshes again.
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }


    @SuppressLint("CheckResult")
    private fun showConfirmClearAllHistory() {
        // Does nothing when the adapter has no rows, so no dialog is shown for an empty list.
        if (mAdapter.itemCount == 0) return

        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.confirm)
            .setMessage(R.string.delete_story_message)
            .setCancelable(false)
            .setPositiveButton(R.string.accept) { _, _ -> deleteAllBookmarks() }
            .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
            .show()
    }

    /**
     * The loading dialog is raised here. The deleteAllBookmarks observer only clears the adapter.
     */
    private fun deleteAllBookmarks() {
        myHistoryViewModel.setLoading(true)
        myHistoryViewModel.deleteAllBookmarkStory()
    }

    /**
     * Reloads and drops any pending selection when a detail screen opened with
     * STORY_DETAIL_REQUEST_CODE returns RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == STORY_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                fetchData()
                tracker?.clearSelection()
                deleteList.clear()
        }
    }

    /**
     * Publishes the count through the activity-shared view model, so the host can show it outside
     * this fragment.
     */
    private fun emitReadHistoryCount(readCount: Int) {
        mainActivityViewModel.myShelfReadHistoryCount.value = readCount
    }

    /**
     * Stores the new sort, updates the filter button text and persists sortSelect.params, falling
     * back to 1 when params is null. It then re-sorts.
     */
    override fun onChangeSort(sortSelect: SortLibrary) {
        sortSelect.let {
            sort = SortFilter(it)
            binding.layoutSearAndSort.buttonStoryFilter.text = sort.sortSelect?.text(requireContext())
            LibraryPref.setFilterPref(requireContext(),sortSelect.params ?: 1,"HISTORY")
        }
        refreshSort()
    }

    /**
     * Reloads the history every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    /**
     * Reapplies the empty state and comicMode when this page gains focus. It then restores the
     * saved sort, or the current one if none is saved, through onChangeSort.
     */
    fun focusPageFragment() {
        checkEmpty()
        mainActivityViewModel.comicMode(isMultiDisable)
        val (isSavedSort,sortIndex) = LibraryPref.filterPref(requireContext(),"HISTORY")
        if (isSavedSort){
            // If the saved index maps to no sort, the default history sort is used.
            val newSort = with(LibraryPref) { sortIndex.getSort() } ?: SortLibrary.defaultHistory()
            onChangeSort(newSort)
        }else{
            onChangeSort(sort.sortSelect ?: SortLibrary.defaultHistory())
        }
    }

    /**
     * Builds a snackbar with empty text and a 2000 ms duration. A custom message view is added at
     * index 0 of the snackbar layout.
     */
    fun initSnackBar(message: String = getString(R.string.txt_member_remove_story_message)){
        val snackBar = Snackbar.make(binding.root,"",2000)
        snackBar.view.background = ContextCompat.getDrawable(requireContext(),R.drawable.bg_snack_bar)
        val customSnackView = layoutInflater.inflate(R.layout.bg_custom_snackbar, null)
        // The !! throws if the inflated layout lacks this id.
        customSnackView.findViewById<TextView>(R.id.txt_Message_Snack_Bar)!!.text = message
        // The close button is hidden, so its dismiss handler does not run unless something makes
        // it visible.
        customSnackView.findViewById<ImageView>(R.id.img_close_Snack_Bar)!!.let {
            it.isVisible = false
            it.setOnClickListener {
                snackBar.dismiss()
            }
        }

        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(customSnackView,0)
        snackBar.show()
    }

    companion object {
        /**
         * Passed with the detail-screen launch and matched in onActivityResult.
         */
        private const val STORY_DETAIL_REQUEST_CODE = 1847

        /**
         * A null type falls back to "n", the same as the default argument.
         */
        fun newInstance(type: String? = "n") = NavMyHistoryComicFragment().apply { this.isTypeShelf = type ?: "n" }
    }

}
