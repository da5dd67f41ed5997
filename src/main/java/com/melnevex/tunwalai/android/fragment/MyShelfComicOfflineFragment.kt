/*
 * Shows the downloaded (offline) comics on the shelf, with search, sort, a multi-select delete
 * mode and per-item favourite and delete actions. fetchDatabase loads the list on the IO
 * dispatcher, but only when the user's info has isDisableAds set; otherwise a buy-VIP layout is
 * inflated from a ViewStub. The full loaded list is kept in originalList, and refreshSort rebuilds
 * mListData from it with the current search text and sort and hands it to the adapter. Edit mode,
 * grid/list mode and tab switching come from the shared MainActivityViewModel. The binding exists
 * only after onCreateView, listeners are wired in onViewCreated, and each onResume reloads the
 * list after a 100 ms delay.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ComicOfflineLibraryAdapter
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.FragmentLibraryOfflineBinding
import com.melnevex.tunwalai.android.databinding.LayoutMyShelfOfflineNoVipBinding
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryNovelSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilter
import com.melnevex.tunwalai.android.flow.library.data.SortLibrary
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.ui.EndlessRecyclerOnScrollListener
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfComicOfflineFragment : BaseFragment(), NavHomeInterface, LibraryNovelSortDialogFragment.Delegate {


    /**
     * Set in onCreateView and read by nearly every method, so any of them called before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentLibraryOfflineBinding
    /**
     * Bound only by the ViewStub inflate listener set in onCreateView, so it can be read only
     * after showLayoutBuyVip has inflated the stub once.
     */
    private lateinit var stubBinding: LayoutMyShelfOfflineNoVipBinding

    // Dependencies
    internal val mViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Injected by Koin and used for the VIP re-check after REQUEST_CLOSE_ADS and for adding an
     * item to favourites.
     */
    internal val memberApi: MemberApiService by inject()

    // Properties
    private var sort = SortFilter(SortLibrary.defaultOffline())

    /**
     * Restored from LibraryPref under "OFFLINE" in initValue. For update and download sorts true
     * means descending, but for FROM_CHAR true means A to Z.
     */
    var isReverse = true
    /**
     * The query refreshSort filters by; a blank value means no filtering.
     */
    var currentSearchText: String = ""
    /**
     * Picks which count label is shown: the search-result count when true, the offline chapter
     * count when false. Only the IME search action sets it to true.
     */
    var isSearchCtrl = false
    var isLoading = false
    var isEditMode = false
    /**
     * Set to true whenever there is nothing to select, and passed to mViewModel.comicMode so the
     * shared view model knows multi-select is off.
     */
    var isMultiDisable = false
    var lastCheckSelectAll = false

    companion object {
        /**
         * Stores type under TYPE_TAB. A null type is stored as null, so typeTab reads it back as
         * "n".
         */
        fun newInstance(type: String? = "n"): MyShelfComicOfflineFragment {
            val fragment = MyShelfComicOfflineFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_TAB, type)
            fragment.arguments = bundle
            return fragment
        }

        const val TYPE_TAB = "TYPE_TAB"
        /**
         * onActivityResult acts only on this request code, and only together with RESULT_OK.
         */
        const val REQUEST_CLOSE_ADS = 4871
    }

    /**
     * Falls back to "n" when there are no arguments or no TYPE_TAB entry.
     */
    private val typeTab: String
        get() = arguments?.getString(TYPE_TAB) ?: "n"

    /**
     * Created on first show, with the activity current at that moment.
     */
    private val mProgressDialog: TransparentProgressDialog? by lazy {
        TransparentProgressDialog(activity)
    }

    /**
     * Called from onPause. It unchecks every adapter item and zeroes the selection counter, but
     * does not toggle edit mode in the view model, so the edit-mode UI stays as it was.
     */
    private fun cancelStateDelete() {
        isEditMode = false
        for (item in mOfflineAdapter.getItems()) {
            item.isChecked = false
        }
        mOfflineAdapter.getSelectCount().counterSelection = 0
        mOfflineAdapter.notifyDataSetChanged()
    }

    /**
     * Coroutines here run on the main dispatcher. onDestroy cancels only its children, so the
     * scope itself stays usable.
     */
    internal val mainScope = MainScope()

    /**
     * Deletes every checked item and refreshes the lists and counters.
     */
    internal fun deleteAllSelect() {
        // Collects only the items actually removed, so they can be dropped from all three lists
        // after the loop in a single pass.
        val mSelectList = ArrayList<MetaLibraryComicOfflineInfo>()
        mProgressDialog?.show()
        // Blocks touches while deletion runs, so the list can't be changed mid-loop. The flag is
        // cleared only after every item has been processed.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        mainScope.launch {
            // Items are handled one at a time, each removal in its own IO context. Because the
            // loop is sequential, mSelectList is never written from two threads at once.
            mOfflineAdapter.getItems().forEach {
                withContext(Dispatchers.IO) {
                    if (it.isChecked) {
                        this@MyShelfComicOfflineFragment.removeOfflineComic(it, listOf(it))
                        mSelectList.add(it)
                    }
                }
            }
            // Remove all select from adapter
            originalList.removeAll(mSelectList)
            mListData.removeAll(mSelectList)
            mOfflineAdapter.getItems().removeAll(mSelectList)
            // Subtracts only the deleted count. For example, 3 selected and 3 deleted gives 0,
            // which the selection label below then shows.
            mOfflineAdapter.getSelectCount().counterSelection = mOfflineAdapter.getSelectCount().counterSelection - mSelectList.size
            mProgressDialog?.dismiss()
            mOfflineAdapter.notifyDataSetChanged()
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            updateDownloadedList()
            checkSelectAllItemInLibrary()
            binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.library_select_item)?.format(mOfflineAdapter.getSelectCount().counterSelection)
            // In search mode the count label shows the remaining matches, and the search-empty
            // view appears once the last match is deleted.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_story_search_count).format(mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility = if (mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_offline_count_chapter).format(mOfflineAdapter.itemCount)
            }
            mViewModel.clearState()
            checkEmpty()
            // With nothing left there is nothing to select, so multi-select is disabled and its
            // action bar is hidden before the state is pushed to the view model.
            if (mOfflineAdapter.itemCount == 0) {
                isMultiDisable = true
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            mViewModel.comicMode(isMultiDisable)
            // Uses the default delete-confirmation message.
            initSnackBar()
        }
    }

    private fun updateDownloadedList() {
        // Publishes the adapter's item count to the shared view model after every load, clear and
        // delete.
        mViewModel.myShelfDownloadCount.value = mOfflineAdapter.getItems().size
    }

    internal fun checkSelectAllItemInLibrary() {
        // Equal counts switch the label to "deselect all". An empty list with 0 selected also
        // counts as equal, so it shows "deselect all" too.
        if (mOfflineAdapter.itemCount == mOfflineAdapter.getSelectCount().counterSelection) {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.common_deselect_all)
        } else {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.common_select_all_action)
        }
        // The view with id menu_search is enabled only while at least one item is selected.
        view?.findViewById<View>(R.id.menu_search)?.isEnabled = mOfflineAdapter.getSelectCount().counterSelection > 0
    }

    private var onScrollListener: EndlessRecyclerOnScrollListener? = null


    @SuppressLint("SetTextI18n")
    fun initValue() {
        setupAction()
        // Only the second value of the stored pair, the direction, is used.
        val (_, reverse) = LibraryPref.reversePref(requireContext(), "OFFLINE")
        isReverse = reverse
        binding.layoutSearAndSort.imgSort.setImageResource(
            if (isReverse) R.drawable.sort_icon_desc
            else R.drawable.sort_icon_asc
        )

        // Clearing the text also fires the TextWatcher, which already runs refreshSort, so this
        // button causes two refreshSort passes with the same empty query.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            mViewModel.comicMode(false)
            isSearchCtrl = false
            refreshSort()
        }

        // Replaces the identical listener set earlier in setupAction.
        binding.btnLibraryOfflineCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        // The spinner is stopped at once because the reload runs on its own coroutine. clearList
        // empties the UI before fetchDatabase fills it again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchDatabase()
        }

        // The chosen sort comes back through onChangeSort, the Delegate callback.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            LibraryNovelSortDialogFragment.withCurrentFilter(sort, false).also { dialog ->
                dialog.offlinePage()
                dialog.show(childFragmentManager, "LibrarySortDialog")
            }
        }

        // Flips the direction, saves it under "OFFLINE" so the next initValue restores it, then
        // re-sorts the current list.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = isReverse.not()
            binding.layoutSearAndSort.imgSort.setImageResource(
                if (isReverse) R.drawable.sort_icon_desc
                else R.drawable.sort_icon_asc
            )
            LibraryPref.setReveresePref(requireContext(), isReverse, "OFFLINE")
            refreshSort()
        }

        // Only the search action commits the query. Returning false for other actions leaves them
        // to the default handling.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                isSearchCtrl = true
                refreshSort()
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }


        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, but acts only once the field is empty: searching ends and the
            // full list is restored.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hide button "Clear" when it's empty.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    mViewModel.comicMode(false)
                    refreshSort()
                }
            }

            // The clear button is shown again as soon as any text is typed.
            override fun afterTextChanged(s: Editable?) {
                // Show button "Clear" when it's not empty.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        activity?.let {
            // Clears the refresh-favourite flag for the current user id each time the view is set
            // up.
            UserPref.setShouldRefreshFavorite(it, UserStorage.getMelnevexId() ?: "", false)
        }
        // Three columns, or four on tablets. Both layout managers are built once and swapped by
        // the grid-mode observer below.
        val mLayoutManagerGrid = GridLayoutManager(requireContext(), if (resources.getBoolean(R.bool.isTablet)) 4 else 3, GridLayoutManager.VERTICAL, false)
        val mLayoutManagerList = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewModel.isUIGridMode().observe(viewLifecycleOwner) {
            if (it) {
                mOfflineAdapter.setLayoutManager(mLayoutManagerGrid)
            } else {
                mOfflineAdapter.setLayoutManager(mLayoutManagerList)
            }
            // If the adapter returns no layout manager, the list one is used.
            binding.recycleViewFavorite.layoutManager = mOfflineAdapter.getLayoutManager() ?: mLayoutManagerList
            mOfflineAdapter.notifyDataSetChanged()
        }
        // The list layout is used until the grid-mode observer sets the chosen layout.
        binding.recycleViewFavorite.layoutManager = mLayoutManagerList
        binding.recycleViewFavorite.adapter = mOfflineAdapter
        binding.recycleViewFavorite.clearOnScrollListeners()

        binding.layoutEmptyList.textViewDescription.text = getString(R.string.library_download_novel_empty_description)
        binding.layoutEmptyList.buttonAction.text = String.format(getString(R.string.library_action_go_to), getString(R.string.title_tab_novel))
        // Overrides the onBackPressed listener that setupAction set on the same button, because
        // setupAction runs first; the button switches the bottom navigation to the COMIC tab.
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            mViewModel.getBottomNavigationSubject().onNext(TunwalaiNavigationView.Tab.COMIC)
        }

    }

    /**
     * Loads only when userInfoModel exists and has isDisableAds. Otherwise the list is left as it
     * is and the buy-VIP layout is shown.
     */
    internal fun fetchDatabase() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel != null && userInfoModel.isDisableAds) {
            isLoading = true
            binding.viewStubOfflineNoVip.gone()
            mainScope.launch {
                // This local list shadows the mListData field. It is filled on the IO dispatcher
                // and sorted on the main thread afterwards.
                val mListData = ArrayList<MetaLibraryComicOfflineInfo>()
                withContext(Dispatchers.IO) {
                    loadOfflineLibraryList(mListData)
                }
                mListData.sortWith(
                    compareByDescending {
                        it.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
                    }
                )
                // Keep the unfiltered list for search and sort.
                originalList.clear()
                originalList.addAll(mListData)
                updateList(mListData)
                // Re-sorts with the current sort. sortWith is stable, so items tied under that
                // sort, or all items when the sort is the default else case, keep the
                // download-date order set above.
                refreshSort()
                checkEmpty()
                mViewModel.comicMode(isMultiDisable)
            }
        } else {
            checkEmpty()
            mViewModel.comicMode(isMultiDisable)
            showLayoutBuyVip()
        }
    }

    /**
     * After the flow started with REQUEST_CLOSE_ADS returns OK, the VIP status is fetched again on
     * IO, stored, and the list is reloaded so the VIP check in fetchDatabase sees the new state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CLOSE_ADS && resultCode == Activity.RESULT_OK) {
            doOnMelnevexIdIsPresent { melnevexId ->
                memberApi.checkVIP(melnevexId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithResult { result ->
                        result.onSuccess {
                            // Applied only if a userInfoModel already exists. With none,
                            // fetchDatabase will show the buy-VIP layout again.
                            AppConfig.getInstance().userInfoModel?.let { userInfo -> userInfo.setVIPModel(it.data) }
                            KeyUIUpdater.getINSTANCE().updateVipStatus()
                            clearList()
                            fetchDatabase()
                        }
                    }
            }

        }
    }

    /**
     * Hides the multi-select bar and inflates the no-VIP stub at most once. The buy button's
     * listener is set again on every call.
     */
    private fun showLayoutBuyVip() {
        binding.layoutActionMultiSelect.gone()
        binding.viewStubOfflineNoVip.safeInflate()
        stubBinding.buttonBuyVip.setOnClickListener {
            val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(3).also { dialog ->
                dialog.setListener(object : TopUpStoreBottomSheet.TopUpStoreListener {
                    // After a purchase the list is reloaded, so fetchDatabase checks the ad-free
                    // flag again.
                    override fun onPurchaseSuccess() {
                        KeyUIUpdater.getINSTANCE().updateVipStatus()
                        clearList()
                        fetchDatabase()
                    }

                })
            }
            topUpStoreBottomSheet.show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    /**
     * After inflate() a ViewStub is removed from its parent, so a null parent means it has already
     * been inflated. This makes repeat calls, and calls on a null stub, do nothing.
     */
    fun ViewStub?.safeInflate() {
        if (this != null && this.parent != null) {
            this.inflate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLibraryOfflineBinding.inflate(layoutInflater, container, false)
        // The listener is set before any inflate, so stubBinding is bound the moment
        // showLayoutBuyVip inflates the stub.
        binding.viewStubOfflineNoVip.setOnInflateListener { _, inflated ->
            stubBinding = LayoutMyShelfOfflineNoVipBinding.bind(inflated)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The reload runs 100 ms after each resume, and only when an melnevex id is present.
        Handler(Looper.getMainLooper()).postDelayed({
            doOnMelnevexIdIsPresent {
                // clearList runs first so the selection counter and labels from the previous visit
                // don't carry over into the reloaded list.
                clearList()
                fetchDatabase()
            }
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    /**
     * Empties the shown list, the adapter and the counters, but leaves originalList alone;
     * fetchDatabase replaces it. The two checkSelectAllItemInLibrary calls give the same result.
     */
    internal fun clearList() {
        onScrollListener?.resetPreviousItemCount()
        mOfflineAdapter.getSelectCount().counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.library_select_item)?.format(0)
        mListData.clear()
        mOfflineAdapter.setList(mListData)
        checkSelectAllItemInLibrary()
        updateDownloadedList()
        lastCheckSelectAll = false
        checkSelectAllItemInLibrary()
    }

    /**
     * A null argument is ignored. Otherwise the list is copied into the mListData field, which the
     * adapter then receives.
     */
    fun updateList(mCategoryModelArrayList: List<MetaLibraryComicOfflineInfo>?) {
        mCategoryModelArrayList?.let {
            mListData.clear()
            mListData.addAll(it)
            mOfflineAdapter.setList(mListData)
            updateDownloadedList()
            checkEmpty()

        }
    }

    /**
     * onChangeSort refreshes with the now-empty query first. Clearing the field then fires the
     * TextWatcher, which refreshes once more.
     */
    fun clearUIState() {
        this.currentSearchText = ""
        this.onChangeSort(SortLibrary.defaultOffline())
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Drops any checked items before the fragment leaves the screen, so a later resume starts with
     * no selection.
     */
    override fun onPause() {
        cancelStateDelete()
        super.onPause()
    }

    /**
     * Full loaded set and the only source for search and sort. Every delete path must remove from
     * it too, or refreshSort brings items back.
     */
    internal val originalList = mutableListOf<MetaLibraryComicOfflineInfo>()
    /**
     * A var because a search replaces it with a new filtered list; otherwise it is cleared and
     * refilled in place.
     */
    internal var mListData = mutableListOf<MetaLibraryComicOfflineInfo>()

    /**
     * Built on first use; item taps go to onOfflineItemClicked.
     */
    internal val mOfflineAdapter: ComicOfflineLibraryAdapter by lazy {
        ComicOfflineLibraryAdapter(
            false,
            ::onOfflineItemClicked,
            false
        )
    }

    internal fun onOfflineItemClicked(data: MetaLibraryComicOfflineInfo) {
        // A missing title is passed as an empty string.
        ActivityNavigate.getInstance().onOpenOfflineComicDetailActivity(requireContext(), data.id, data.title ?: "")
    }

    @SuppressLint("SetTextI18n")
    fun refreshSort() {
        // Reset Search
        mListData.clear()
        if (currentSearchText.isNotBlank()) {
            // Case-insensitive substring match on title or writer name; for example "abc" matches
            // the title "ABCD". Items whose title and writer are both null never match.
            mListData = originalList.filter {
                it.title?.lowercase()?.contains(currentSearchText.lowercase()) == true || it.writerName?.lowercase()?.contains(currentSearchText.lowercase()) == true
            }.toMutableList()
        } else {
            mListData.addAll(originalList)
        }

        // Sort Filter logic
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                // Kotlin's comparators put null updateAtDate first in ascending order and last in
                // descending order.
                mListData.sortWith(
                    if (!isReverse) compareBy<MetaLibraryComicOfflineInfo> { it.updateAtDate }
                    else compareByDescending<MetaLibraryComicOfflineInfo> { it.updateAtDate }
                )
            }

            SortLibrary.FROM_DOWNLOAD -> {
                // downloadedAt is compared as stored here, not parsed the way fetchDatabase parses
                // it.
                mListData.sortWith(
                    if (!isReverse) compareBy<MetaLibraryComicOfflineInfo> { it.downloadedAt }
                    else compareByDescending<MetaLibraryComicOfflineInfo> { it.downloadedAt }
                )
            }

            SortLibrary.FROM_CHAR -> {
                // Direction is inverted here: isReverse true sorts titles ascending, so "B","A"
                // becomes "A","B".
                if (isReverse) {
                    mListData.sortWith(compareBy<MetaLibraryComicOfflineInfo> { it.title })
                } else {
                    mListData.sortWith(compareByDescending<MetaLibraryComicOfflineInfo> { it.title })
                }
            }

            else -> {}
        }

        mOfflineAdapter.setList(mListData)
        // Reset UI State
        if (originalList.size == 0) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }

        when {
            // A search with no hits shows the query in the not-found view and reports comic mode
            // as disabled.
            currentSearchText.isNotBlank() && mOfflineAdapter.itemCount == 0 -> {
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility = View.VISIBLE
                mViewModel.comicMode(true)
                isMultiDisable = true
            }

            currentSearchText.isBlank() && mOfflineAdapter.itemCount == 0 -> {
                binding.layoutSearchEmpty.root.visibility = View.GONE
                isMultiDisable = true
            }

            else -> {
                binding.layoutSearchEmpty.root.visibility = View.GONE
                isMultiDisable = false
            }
        }
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_story_search_count).format(mOfflineAdapter.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_offline_count_chapter).format(mOfflineAdapter.itemCount)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupAction() {
        binding.layoutEmptyList.buttonAction.setOnClickListener { activity?.onBackPressed() }
        binding.layoutSearAndSort.switchText.visibility = View.GONE
        mViewModel.isEnableEditMode().observe(viewLifecycleOwner) {
            mOfflineAdapter.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text = getString(R.string.library_select_item).format(0)
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.disable_search_bg)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mOfflineAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.search_ongoing_bg)
            }
            checkSelectAllItemInLibrary()
            // Delete stays disabled until something is selected.
            binding.btnLibraryOfflineDelete.isEnabled = mOfflineAdapter.getSelectCount().counterSelection > 0
            // Even in edit mode the action bar stays hidden while the list is empty.
            if (mOfflineAdapter.itemCount == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_story_search_count).format(mOfflineAdapter.itemCount)
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = getString(R.string.library_offline_count_chapter).format(mOfflineAdapter.itemCount)
            }
        }
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mOfflineAdapter.selectAll()
            // The label is read back from the adapter's counter after selectAll, so it shows
            // whatever count the adapter ends up with.
            binding.layoutSearAndSort.txtCountSelection.text = getString(R.string.library_select_item).format(mOfflineAdapter.getSelectCount().counterSelection)
            checkSelectAllItemInLibrary()
        }


        binding.btnLibraryOfflineCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }

        binding.btnLibraryOfflineDelete.setOnClickListener {
            val fragment = ConfirmDeleteBottomSheetDialogFragment()
            // The confirmation message counts checked items in mListData, while deleteAllSelect
            // walks the adapter's items.
            val mSelectList = mListData.filter { it.isChecked }
            fragment.setMessage(String.format(getString(R.string.library_download_confirm_delete), mSelectList.size))
            val listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    deleteAllSelect()
                }
            }
            fragment.listener = listener
            fragment.show(childFragmentManager, "confirmDelete")
        }
        mOfflineAdapter.setActionSheetListener(object : ComicOfflineLibraryAdapter.ActionSheetListener {
            override fun onSelectItem(count: Int) {
                // Shows the count the adapter reports, while the delete button reads the adapter's
                // own counter.
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.library_select_item)?.format(count)
                binding.btnLibraryOfflineDelete.isEnabled = mOfflineAdapter.getSelectCount().counterSelection > 0
                checkSelectAllItemInLibrary()
            }

            override fun addToFav(position: Int, info: MetaLibraryComicOfflineInfo) {
                // This requires a signed-in user, because a null melnevex id throws
                // NullPointerException here.
                memberApi.favStory("TUNWALAI_202", UserStorage.getMelnevexId()!!, info.id)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(
                        ResultSingleObserver<ResponseBody> { result ->
                            result.onSuccess {
                                initSnackBar(getString(R.string.library_bottom_snack_bar_fav))
                            }
                        }
                    )
            }

            // Deletes one comic after confirmation: it is removed on IO, then dropped from all
            // three lists. The selection counter and snackbar are left untouched.
            override fun onCallDelete(position: Int, info: MetaLibraryComicOfflineInfo) {
                val fragment = ConfirmDeleteBottomSheetDialogFragment()
                fragment.setMessage(getString(R.string.library_download_confirm_delete_comic).format(info.title))
                val listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        mainScope.launch {
                            withContext(Dispatchers.IO) {
                                this@MyShelfComicOfflineFragment.removeOfflineComic(info, listOf(info))
                            }
                            mListData.remove(info)
                            originalList.remove(info)
                            mOfflineAdapter.getItems().remove(info)
                            mOfflineAdapter.setList(mListData)
                            updateDownloadedList()
                            checkEmpty()
                        }
                    }
                }
                fragment.listener = listener
                fragment.show(childFragmentManager, "confirmDelete")
            }
        })
    }

    /**
     * Sort dialog callback. The sort is saved under "OFFLINE", using 1 when it has no params, then
     * the list is re-sorted.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "OFFLINE")
        refreshSort()
    }

    internal fun checkEmpty() {
        // Only ever sets isMultiDisable to true; refreshSort is where it goes back to false.
        if (originalList.isEmpty()) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            isMultiDisable = true

        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }
    }

    /**
     * Runs when the page gains focus. If the first stored value is true, the saved sort index is
     * mapped back to a sort, falling back to the default; otherwise the current sort is applied
     * again. Either way the list is re-sorted.
     */
    fun focusPageFragment() {
        checkEmpty()
        mViewModel.comicMode(isMultiDisable)
        val (isIgnoreSave, selectSortIndex) = LibraryPref.filterPref(requireContext(), "OFFLINE")
        if (isIgnoreSave) {
            onChangeSort(
                with(LibraryPref) { selectSortIndex.getSort() } ?: SortLibrary.defaultOffline()
            )
        } else {
            onChangeSort(sort.sortSelect ?: SortLibrary.defaultOffline())
        }
    }

    fun initSnackBar(message: String = this.getString(R.string.library_bottom_snack_bar_delete)) {
        // The 2000 passed to Snackbar.make is a duration in milliseconds.
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.snackbar_shape)
        val layoutInflater = layoutInflater
        val snackBarView: View = layoutInflater.inflate(R.layout.snackbar_red_library_ongoing, null)
        // Throws if the snackbar layout lacks either view.
        snackBarView.findViewById<TextView>(R.id.tv_snack_bar)!!.text = message
        val icon = snackBarView.findViewById<ImageView>(R.id.icon_close)!!
        icon.visibility = View.GONE
        icon.setOnClickListener {
            snackbar.dismiss()
        }
        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        // Inserted at index 0 of the snackbar's layout, ahead of its own empty text view.
        snackBarLayout.addView(snackBarView, 0)
        snackbar.show()
    }

    override fun onDestroy() {
        // Cancels pending loads and deletes. A cancelled coroutine does not resume into the UI
        // code after its withContext block.
        mainScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

}
