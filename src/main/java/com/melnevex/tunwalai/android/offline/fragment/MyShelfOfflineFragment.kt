/*
 * Shows the user's downloaded stories as a list or grid, with search, sorting, multi-select
 * deletion and a gate for users who are not VIP. fetchDatabase loads items on the IO dispatcher
 * into originalList. refreshSort then builds mListData from it by filtering on currentSearchText
 * and ordering by sort and isReverse, and hands mListData to the adapter. Edit mode comes from the
 * shared MainActivityViewModel, whose isEnableEditMode LiveData is observed in setupAction; the
 * adapter's selectCount holds the selection total that the labels mirror. Work launched on
 * mainScope has its children cancelled in onDestroy. Users whose isDisableAds is not true get the
 * view stub with a purchase button instead of data, and a purchase or VIP result reloads through
 * clearList then fetchDatabase.
 */
package com.melnevex.tunwalai.android.offline.fragment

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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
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
import com.melnevex.tunwalai.android.fragment.BaseFragment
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
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Fulfils NavHomeInterface through scrollToTop and the sort dialog's Delegate through
 * onChangeSort, which the dialog shown from buttonStoryFilter calls back.
 */
@StabilityInferred(parameters = 0)
class MyShelfOfflineFragment : BaseFragment(), NavHomeInterface,
    LibraryNovelSortDialogFragment.Delegate {
    /**
     * Assigned in onCreateView; every method that touches views assumes it has run, and earlier
     * access throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentLibraryOfflineBinding
    /**
     * Bound only by the stub's inflate listener set in onCreateView, so it is usable only after
     * viewStubOfflineNoVip has been inflated.
     */
    private lateinit var stubBinding: LayoutMyShelfOfflineNoVipBinding
    private var isEditMode = false
    private var isLoading = false
    /**
     * True when there is nothing to multi-select, such as an empty library or a search with no
     * hits; the value is passed on through mViewModel.novelMode.
     */
    var isMultiDisable = false
    /**
     * Set by the IME search action and cleared when the text empties; it picks between the search
     * and the plain count string.
     */
    var isSearchCtrl = false
    private var lastCheckSelectAll = false

    val mViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Current ordering; onChangeSort replaces it and refreshSort reads its sortSelect.
     */
    private var sort: SortFilter = SortFilter(SortLibrary.defaultOffline())
    private val memberApi by inject<MemberApiService>()
    private var onScrollListener: EndlessRecyclerOnScrollListener? = null

    /**
     * Kept under the "OFFLINE" key through LibraryPref; initValue loads it and the sort arrow
     * toggles and saves it.
     */
    private var isReverse = true

    /**
     * Matched case-insensitively as a substring of title or writerName; a blank value means no
     * filter.
     */
    var currentSearchText: String = ""

    /**
     * Lazy, so activity is read only on first use, after the fragment is attached.
     */
    private val mProgressDialog: TransparentProgressDialog? by lazy {
        TransparentProgressDialog(activity)
    }

    /**
     * Coroutines launched here run on the main thread; onDestroy cancels only its children, so the
     * scope itself stays usable.
     */
    internal val mainScope = MainScope()

    /**
     * originalList holds the whole loaded set; mListData is the filtered and sorted view that the
     * adapter receives.
     */
    internal var originalList = mutableListOf<MetaLibraryOfflineInfo>()
    internal var mListData = mutableListOf<MetaLibraryOfflineInfo>()
    /**
     * Created on first access; a tap on an item goes to onOfflineItemClicked.
     */
    val mOfflineAdapter: OfflineLibraryAdapter by lazy {
        OfflineLibraryAdapter(
            onItemClickListener = ::onOfflineItemClicked
        )
    }

    companion object {
        /**
         * Stores type under "TYPE_TAB" in the arguments; nothing shown in this class reads it
         * back.
         */
        fun newInstance(type: String?): MyShelfOfflineFragment {
            val fragment = MyShelfOfflineFragment()
            val bundle = Bundle()
            bundle.putString("TYPE_TAB", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Unchecks every adapter item and zeroes the counter without touching the view model's edit
     * mode; onPause calls it so selections do not outlive a pause.
     */
    fun cancelStateDelete() {
        isEditMode = false
        mOfflineAdapter.items.forEach {
            it.isChecked = false
        }
        mOfflineAdapter.selectCount.counterSelection = 0
        mOfflineAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater. The stub listener is registered before
        // any inflate so that stubBinding is bound whenever the stub inflates.
        binding =
            FragmentLibraryOfflineBinding.inflate(layoutInflater, container, false).apply {
                viewStubOfflineNoVip.setOnInflateListener { _, inflated ->
                    stubBinding = LayoutMyShelfOfflineNoVipBinding.bind(inflated)
                }
            }
        return binding.root
    }

    /**
     * Passes each adapter item in turn to deleteSelectedItem along with a shared deletedList, then
     * removes whatever that list holds from originalList, mListData and the adapter, and refreshes
     * counts, labels and empty states.
     */
    fun deleteAllSelect() {
        mProgressDialog?.show()
        // Block touches while the selected items are being deleted
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // The body runs on the main thread; each withContext suspends until its item is done on
        // IO, so items are handled one after another and the list updates below see the finished
        // deletedList.
        mainScope.launch {
            val deletedList = mutableListOf<MetaLibraryOfflineInfo>()
            mOfflineAdapter.items.forEach { item ->
                withContext(Dispatchers.IO) {
                    deleteSelectedItem(item, this@MyShelfOfflineFragment, deletedList)
                }
            }
            // removeAll matches by MetaLibraryOfflineInfo equality, so the same entries drop out
            // of all three lists.
            originalList.removeAll(deletedList)
            mListData.removeAll(deletedList)
            mOfflineAdapter.items.removeAll(deletedList)
            // Example: with 5 selected and 3 entries in deletedList the counter becomes 2.
            mOfflineAdapter.selectCount.counterSelection = mOfflineAdapter.selectCount.counterSelection - deletedList.size
            mProgressDialog?.dismiss()
            mOfflineAdapter.notifyDataSetChanged()
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            updateDownloadedList()
            checkSelectAllItemInLibrary()
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.txt_selected_count_story)?.format(
                    mOfflineAdapter.selectCount.counterSelection
                )

            // In search mode the count uses the search wording, and the not-found layout shows
            // once the filtered adapter is empty.
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.mu_book_title_search).format(mOfflineAdapter.itemCount)
                binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                binding.layoutSearchEmpty.root.visibility =
                    if (mOfflineAdapter.itemCount == 0) View.VISIBLE else View.GONE
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.mu_book_title).format(mOfflineAdapter.itemCount)
            }
            mViewModel.clearState()
            checkEmpty()
            // When nothing remains, multi-select is marked off and its action bar is hidden before
            // novelMode receives the flag.
            if (mOfflineAdapter.itemCount == 0) {
                isMultiDisable = true
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            mViewModel.novelMode(isMultiDisable)
            // Called with no argument, so the snackbar shows the default message.
            initSnackBar()
        }
    }

    private suspend fun deleteSelectedItem(
        it: MetaLibraryOfflineInfo,
        myShelfOfflineFragment: MyShelfOfflineFragment,
        deletedList: MutableList<MetaLibraryOfflineInfo>
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Publishes the adapter's current item count, which is the filtered view, to the shared view
     * model.
     */
    fun updateDownloadedList() {
        mViewModel.myShelfDownloadCount.value = mOfflineAdapter.items.size
    }

    /**
     * Equal counts show the remove-all label; for example, 4 items with 4 selected, and also 0
     * items with 0 selected. Otherwise the select-all label is shown.
     */
    fun checkSelectAllItemInLibrary() {
        if (mOfflineAdapter.itemCount == mOfflineAdapter.selectCount.counterSelection) {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.remove_select_all_book)
        } else {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.select_all_book)
        }

        // The delete button is found by id on the fragment's view, and nothing happens when the
        // view is null.
        view?.findViewById<View>(R.id.btnLibraryOfflineDelete)?.isEnabled = mOfflineAdapter.selectCount.counterSelection > 0
    }

    /**
     * Called from onViewCreated. setupAction runs first, so any listener this method sets on the
     * same view afterwards replaces the one setupAction set.
     */
    fun initValue() {
        setupAction()

        // The second component of the stored pair is the reverse flag.
        isReverse = LibraryPref.reversePref(requireContext(), "OFFLINE").component2()

        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_reverse_arrow_up_blue)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_reverse_arrow_down_blue)
        }

        // Clearing the text also fires the TextWatcher below, which calls refreshSort, so this
        // path sorts twice.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            mViewModel.novelMode(false)
            isSearchCtrl = false
            refreshSort()
        }
        // Replaces the cancel listener set in setupAction with the same toggle.
        binding.btnLibraryOfflineCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }

        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.colorAccent
            )
        )
        // The spinner is stopped at once; the reload is clearList followed by fetchDatabase.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            clearList()
            fetchDatabase()
        }

        // The chosen ordering returns through onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            LibraryNovelSortDialogFragment.withCurrentFilter(sort, false).apply {
                offlinePage()
            }.show(childFragmentManager, "LibrarySortDialog")
        }
        // Flips the direction, swaps the arrow icon, saves the flag and re-sorts the current view.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            if (isReverse) {
                isReverse = false
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_reverse_arrow_down_blue)
            } else {
                isReverse = true
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_reverse_arrow_up_blue)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "OFFLINE")
            refreshSort()
        }

        // Only the IME search action is consumed (returns true); any other action returns false
        // for default handling.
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

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object :
            TextWatcher {
            // Runs whenever the text becomes empty, by typing or by clearing, and leaves search
            // mode before re-filtering.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    mViewModel.novelMode(false)
                    refreshSort()
                }
            }

            // Only shows the clear button; hiding it happens in onTextChanged once the text is
            // empty.
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        activity?.let {
            // An empty string is passed as the id when melnevexId is null.
            UserPref.setShouldRefreshFavorite(it, UserStorage.melnevexId ?: "", false)
        }

        // Four columns on tablets and three otherwise.
        val mSpanCount = if (resources.getBoolean(R.bool.isTablet)) 4 else 3
        val mGridLayoutManager = GridLayoutManager(requireContext(), mSpanCount, RecyclerView.VERTICAL, false)
        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Each emission sets the adapter's layout manager and gives the same one to the
        // RecyclerView, falling back to the linear manager when the adapter has none.
        mViewModel.isUIGridMode().observe(viewLifecycleOwner) {
            if (it) {
                mOfflineAdapter.setLayoutManager(mGridLayoutManager)
            } else {
                mOfflineAdapter.setLayoutManager(mLayoutManager)
            }
            binding.recycleViewFavorite.layoutManager =
                mOfflineAdapter.layoutManager ?: mLayoutManager
            mOfflineAdapter.notifyDataSetChanged()
        }

        // Starts with the linear manager. The observer above is registered before the view
        // lifecycle is started, so its first value arrives later and can replace this one.
        binding.recycleViewFavorite.apply {
            layoutManager = mLayoutManager
            adapter = mOfflineAdapter
            clearOnScrollListeners()
        }

        binding.layoutEmptyList.imageView5.setImageResource(R.drawable.icon_nostorylogo_new)
        binding.layoutEmptyList.textViewDescription.text = getString(R.string.txt_empty_deleted_download)
        binding.layoutEmptyList.buttonAction.text = getString(R.string.go_to_book).format(getString(R.string.mu_book))
        // setupAction ran first, so this listener replaces its back-press action: the empty-state
        // button switches the bottom navigation to the NOVEL tab.
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            mViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.NOVEL)
        }
    }

    /**
     * Shows the purchase gate instead of loading when userInfoModel is null or isDisableAds is not
     * true.
     */
    fun fetchDatabase() {
        val isVip = AppConfig.getInstance().userInfoModel?.isDisableAds == true
        if (!isVip) {
            checkEmpty()
            mViewModel.novelMode(isMultiDisable)
            showLayoutBuyVip()
            return
        }
        isLoading = true
        // Hides the purchase stub in case it was shown earlier.
        binding.viewStubOfflineNoVip.gone()

        // Items are gathered into a local list on IO and sorted on the main thread before any
        // shared list is touched.
        mainScope.launch {
            val data = mutableListOf<MetaLibraryOfflineInfo>()

            withContext(Dispatchers.IO) {
                loadOfflineItems(data)
            }

            // Newest download first
            data.sortWith { firstItem, secondItem ->
                val date1 = firstItem.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
                // A missing downloadedAt counts as 0, so undated items sort last. Example: epochs
                // 100 and 200 give 200.compareTo(100) > 0, so the 200 item moves ahead.
                val date2 = secondItem.downloadedAt?.parseToUtcTimeZone()?.toEpochSecond() ?: 0L
                date2.compareTo(date1)
            }

            // originalList is replaced whole. refreshSort then re-applies the current search and
            // sort, which can override this newest-first order.
            originalList.clear()
            originalList.addAll(data)
            updateList(data)
            refreshSort()
            checkEmpty()
            mViewModel.novelMode(isMultiDisable)
        }
    }

    /**
     * Runs the invoke operator of MyShelfOfflineFragmentFetchDatabase on the given list;
     * fetchDatabase calls this inside Dispatchers.IO.
     */
    private fun loadOfflineItems(data: MutableList<MetaLibraryOfflineInfo>) {
        MyShelfOfflineFragmentFetchDatabase(data)()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only for this request code with RESULT_OK, then re-queries VIP status for the
        // present id.
        if (requestCode == 4871 && resultCode == Activity.RESULT_OK) {
            doOnMelnevexIdIsPresent { melnevexId ->
                memberApi.checkVIP(melnevexId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWithResult { result ->
                        result.onSuccess {
                            // The new VIP model is stored before the reload, so fetchDatabase
                            // reads the updated isDisableAds.
                            AppConfig.getInstance().userInfoModel?.setVIPModel(it.data)
                            KeyUIUpdater.getINSTANCE().updateVipStatus()
                            clearList()
                            fetchDatabase()
                        }
                    }
            }
        }
    }

    /**
     * Hides the multi-select bar and shows the purchase stub. stubBinding is read right after
     * inflating, which relies on the listener set in onCreateView.
     */
    fun showLayoutBuyVip() {
        binding.layoutActionMultiSelect.gone()
        binding.viewStubOfflineNoVip.safeInflate()

        stubBinding.buttonBuyVip.setOnClickListener {
            TopUpStoreBottomSheet.newInstance(3)
                .apply {
                    setListener(object : TopUpStoreBottomSheet.TopUpStoreListener {
                        override fun onPurchaseSuccess() {
                            // After a purchase, the list reloads; fetchDatabase runs its VIP check
                            // again.
                            clearList()
                            fetchDatabase()
                        }
                    })
                }
                .show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    /**
     * An inflated ViewStub removes itself from its parent, so a null parent marks a stub that is
     * already inflated, and a second inflate is skipped; a null receiver is skipped too.
     */
    fun ViewStub?.safeInflate() {
        if (this?.parent != null) {
            inflate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears and reloads after a 100 ms delay on the main thread. This happens
        // only when an melnevex id is present.
        Handler(Looper.getMainLooper()).postDelayed({
            doOnMelnevexIdIsPresent {
                clearList()
                fetchDatabase()
            }
        }, 100)
    }

    /**
     * initValue runs here because its observers need viewLifecycleOwner, which exists only once
     * the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    /**
     * Empties mListData and the adapter but keeps originalList, resets the selection label to 0
     * and clears lastCheckSelectAll.
     */
    private fun clearList() {
        onScrollListener?.resetPreviousItemCount()
        mOfflineAdapter.selectCount.counterSelection = 0
        binding.layoutSearAndSort.txtCountSelection.text =
            context?.getString(R.string.txt_selected_count_story)
                ?.format(
                    0
                )
        mListData.clear()
        mOfflineAdapter.setList(list = mListData)
        checkSelectAllItemInLibrary()
        updateDownloadedList()
        lastCheckSelectAll = false
        checkSelectAllItemInLibrary()
    }

    /**
     * A null argument is ignored. mListData keeps its identity and is the same list object handed
     * to the adapter.
     */
    fun updateList(mCategoryModelArrayList: List<MetaLibraryOfflineInfo>?) {
        if (mCategoryModelArrayList != null) {
            mListData.clear()
            mListData.addAll(mCategoryModelArrayList)
            mOfflineAdapter.setList(list = mListData)
            updateDownloadedList()
            checkEmpty()
        }
    }

    override fun scrollToTop() {
        binding.recycleViewFavorite.smoothScrollToPosition(0)
    }

    /**
     * Selections are dropped before the fragment pauses.
     */
    override fun onPause() {
        cancelStateDelete()
        super.onPause()
    }

    override fun onDestroy() {
        mainScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    /**
     * A null title is passed on as an empty string.
     */
    fun onOfflineItemClicked(data: MetaLibraryOfflineInfo) {
        ActivityNavigate.getInstance().onOpenOfflineStoryDetailActivity(
            requireContext(),
            data.id,
            data.title.orEmpty()
        )
    }

    /**
     * Rebuilds the shown list from originalList: filter by search, then order by the current sort
     * and direction. With a search active, mListData is reassigned to a new list, and the adapter
     * gets that new instance below.
     */
    fun refreshSort() {
        mListData.clear()
        if (currentSearchText.isBlank()) {
            mListData.addAll(originalList)
        } else {
            // Both sides are lowercased with Locale.ROOT; a null title or writer name counts as no
            // match.
            val convertedList: List<MetaLibraryOfflineInfo> =
                originalList.filter {
                    (it.title?.lowercase(Locale.ROOT)
                        ?.contains(currentSearchText.lowercase(Locale.ROOT)) ?: false) ||
                    (it.writerName?.lowercase(Locale.ROOT)
                        ?.contains(currentSearchText.lowercase(Locale.ROOT)) ?: false)
                }
            mListData = convertedList.toMutableList()
        }

        // FROM_UPDATE and FROM_CHAR both order by title but read isReverse in opposite directions.
        // Example: with isReverse true, FROM_CHAR gives A to Z and FROM_UPDATE gives Z to A. A
        // null title sorts before any non-null one in ascending order. Any other sort keeps the
        // filtered order.
        when (sort.sortSelect) {
            SortLibrary.FROM_UPDATE -> {
                mListData.sortWith(
                    if (!isReverse) compareBy<MetaLibraryOfflineInfo> { it.title }
                    else compareByDescending<MetaLibraryOfflineInfo> { it.title }
                )
            }
            // downloadedAt is compared as a raw string, with null treated as "", so the order is
            // lexicographic.
            SortLibrary.FROM_DOWNLOAD -> {
                mListData.sortWith(
                    if (!isReverse) compareBy<MetaLibraryOfflineInfo> { it.downloadedAt ?: "" }
                    else compareByDescending<MetaLibraryOfflineInfo> { it.downloadedAt ?: "" }
                )
            }
            SortLibrary.FROM_CHAR -> {
                mListData.sortWith(
                    if (isReverse) compareBy<MetaLibraryOfflineInfo> { it.title }
                    else compareByDescending<MetaLibraryOfflineInfo> { it.title }
                )
            }
            else -> {}
        }
        mOfflineAdapter.setList(list = mListData)
        // The empty-library layout depends on originalList, not on the filtered result.
        if (originalList.size == 0) {
            binding.recycleViewFavorite.visibility = View.GONE
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recycleViewFavorite.visibility = View.VISIBLE
            binding.layoutEmptyList.root.visibility = View.GONE
        }

        // There are three cases: a search with no hits shows the not-found layout and disables
        // multi-select; an empty list without a search only disables multi-select; otherwise
        // multi-select is enabled.
        if ((currentSearchText.isNotBlank() && mOfflineAdapter.itemCount == 0)) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            mViewModel.novelMode(true)
            isMultiDisable = true
        } else if ((currentSearchText.isBlank() && mOfflineAdapter.itemCount == 0)) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }

        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.mu_book_title_search).format(mOfflineAdapter.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                getString(R.string.mu_book_title).format(mOfflineAdapter.itemCount)
        }
    }

    /**
     * Registers the edit-mode observer, the select-all and delete actions, and the adapter's
     * per-item callbacks. It must run after binding exists and before initValue overrides the
     * empty-state button.
     */
    fun setupAction() {
        binding.layoutEmptyList.buttonAction.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.layoutSearAndSort.switchText.visibility = View.GONE
        // In edit mode, shows the selection controls, disables search and pull-to-refresh, and
        // resets the selection label to 0. Leaving edit mode hides them, clears the adapter's
        // selection and re-enables search.
        mViewModel.isEnableEditMode().observe(viewLifecycleOwner) {
            mOfflineAdapter.setIsEditMode(it)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    getString(R.string.txt_selected_count_story).format(0)
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search_disable)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                mOfflineAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search_enable)
            }
            checkSelectAllItemInLibrary()
            binding.btnLibraryOfflineDelete.isEnabled =
                mOfflineAdapter.selectCount.counterSelection > 0
            // The action bar stays hidden when there is nothing to select, even in edit mode.
            if (mOfflineAdapter.itemCount == 0) {
                binding.layoutActionMultiSelect.visibility = View.GONE
            }
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.mu_book_title_search).format(mOfflineAdapter.itemCount)
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    getString(R.string.mu_book_title).format(mOfflineAdapter.itemCount)
            }
        }

        // Selects through the adapter, then reads the adapter's counter back for the label.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            mOfflineAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                getString(R.string.txt_selected_count_story).format(mOfflineAdapter.selectCount.counterSelection)
            checkSelectAllItemInLibrary()
        }

        binding.btnLibraryOfflineCancel.setOnClickListener {
            mViewModel.toggleIsEnableEditMode()
        }
        // The confirmation count comes from the checked items in mListData, while deleteAllSelect
        // walks the adapter's items.
        binding.btnLibraryOfflineDelete.setOnClickListener {
            val confirm = ConfirmDeleteBottomSheetDialogFragment()
            val selectedList = mListData.filter { it.isChecked }
            confirm.setMessage(getString(R.string.offline_delete_selected).format(selectedList.size))
            confirm.listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    deleteAllSelect()
                }
            }
            confirm.show(childFragmentManager, "confirmDelete")
        }

        mOfflineAdapter.setActionSheetListener(object : OfflineLibraryAdapter.ActionSheetListener {
            // Needs a non-null melnevexId. The subscription is added to compositeDisposable, and
            // success shows a snackbar.
            override fun addToFav(position: Int, info: MetaLibraryOfflineInfo) {
                // Requires a signed-in user. A null melnevexId throws here.
                memberApi.favStory("TUNWALAI_202", UserStorage.melnevexId!!, info.id)
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(
                        ResultSingleObserver(
                            completion = {
                                it.onSuccess {
                                    initSnackBar(getString(R.string.adder_to_fav))
                                }
                            }
                        )
                    )
            }

            override fun onCallDelete(position: Int, info: MetaLibraryOfflineInfo) {
                val confirm = ConfirmDeleteBottomSheetDialogFragment()
                confirm.setMessage(getString(R.string.offline_delete).format(info.title))
                confirm.listener = object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                    override fun confrimDelete() {
                        mViewModel.novelMode(false)
                    }
                }
                confirm.show(childFragmentManager, "confirmDelete")
            }

            // The label uses the count the adapter passes in, while the button state reads the
            // adapter's counter directly.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text =
                    context?.getString(R.string.txt_selected_count_story)?.format(
                        count
                    )
                binding.btnLibraryOfflineDelete.isEnabled =
                    mOfflineAdapter.selectCount.counterSelection > 0
                checkSelectAllItemInLibrary()
            }
        })
    }

    /**
     * Replaces the filter, relabels the filter button, saves the sort params (1 when null) under
     * "OFFLINE" and re-sorts.
     */
    override fun onChangeSort(sort: SortLibrary) {
        this.sort = SortFilter(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())

        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "OFFLINE")

        refreshSort()
    }

    /**
     * Toggles between the list and the empty layout based on originalList. It only ever sets
     * isMultiDisable to true; clearing it falls to refreshSort.
     */
    fun checkEmpty() {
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
     * Re-applies empty state and multi-select mode. When the first preference component is true,
     * it restores the saved sort; otherwise it re-applies the current one, with defaultOffline as
     * the fallback in both cases.
     */
    fun focusPageFragment() {
        checkEmpty()
        mViewModel.novelMode(isMultiDisable)
        with(LibraryPref.filterPref(requireContext(), "OFFLINE")) {
            if (component1() == true) {
                onChangeSort(component2()?.run { with(LibraryPref) { getSort() } } ?: SortLibrary.defaultOffline())
            } else {
                onChangeSort(sort.sortSelect ?: SortLibrary.defaultOffline())
            }
        }
    }

    /**
     * Builds a 2000 ms snackbar with empty text, a rounded background and a custom view inserted
     * at index 0 that carries the message. The exit button is hidden.
     */
    fun initSnackBar(message: String = getString(R.string.Download_Add_Libary)) {
        Snackbar.make(binding.root, "", 2000).apply {
            view.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.r_8dp_55d297_round
            )
            val customView = layoutInflater.inflate(R.layout.dialog_snack_bar, null)
            val textView = customView.findViewById<TextView>(R.id.txt_book_name)
            textView?.text = message

            customView.findViewById<ImageView>(R.id.exit_button)?.apply {
                visibility = View.GONE
                setOnClickListener { dismiss() }
            }
            (view as Snackbar.SnackbarLayout).addView(customView, 0)
        }.show()
    }
}
