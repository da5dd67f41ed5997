/*
 * Shows the user's ebook wishlist as a list or grid, with local search, sorting, single and bulk
 * removal, and an edit mode driven by the shared MainActivityViewModel. getLibrary fetches the
 * wishlist and its prices together and copies the price fields onto the wishlist items. It stores
 * the result in originalList and calls refreshSort, which filters by currentSearchText, orders by
 * sort and isReverse, and hands the result to the adapter. originalList is the unfiltered source
 * and the adapter's listInfo holds the visible subset, so every removal updates both. After each
 * data change, checkEmpty and viewModel.ebookMode(isMultiDisable) refresh the empty view and the
 * edit-mode availability.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryEbookSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * Implements the sort dialog's Delegate so the chosen order comes back through onChangeSort;
 * binding, compositeDisposable and checkSelectAllItemInLibrary are inherited members used
 * throughout.
 */
class MyShelfEbookWishListFragment : EbookLibraryFragmentV2(),
    NavHomeInterface,
    LibraryEbookSortDialogFragment.Delegate {
    /**
     * Set to true whenever the wishlist or the search result is empty, and back to false only by
     * refreshSort when results exist; the value is passed to viewModel.ebookMode after loads and
     * removals.
     */
    var isMultiDisable = false
    /**
     * True after an IME search action and false once the search text is cleared; it picks between
     * the book_result_count and book_all_count labels for the item count.
     */
    var isSearchCtrl = false
    private var mChoose: Boolean = false
    private var listEbookId: MutableList<Long> = mutableListOf()
    /**
     * Together with ebookIdSelect and imgCoverUrl, records the last ebook opened from the list; it
     * is -1 when the id is not in listInfo, because indexOfFirst returns -1 on no match.
     */
    private var adapterSelect = 0
    private var ebookIdSelect: Long = 0
    /**
     * Unfiltered wishlist from the last successful fetch. refreshSort always rebuilds the visible
     * list from it, and checkEmpty tests it, so the empty-wishlist view reflects the whole
     * wishlist rather than the current search.
     */
    var originalList: MutableList<EBookWishlistDetailInfo> = mutableListOf()
    /**
     * Matched case-insensitively against title and author in refreshSort; a blank value means no
     * filter.
     */
    var currentSearchText = ""
    private var imgCoverUrl = ""


    /**
     * Koin's sharedViewModel gives the instance scoped to the host activity, so edit mode, grid
     * mode and bottom navigation state are shared with the activity.
     */
    private val viewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Starts at the wishlist default and is replaced only by onChangeSort; refreshSort reads
     * sortSelect, and the sort dialog is opened with this value.
     */
    private var sort = SortFilterEbook(SortLibraryEbook.defaultWishlist())
    /**
     * Overwritten from LibraryPref in initInstance and flipped by imgSort. With true, the date
     * sorts put the newest first, while the title sort runs ascending.
     */
    var isReverse = true
    /**
     * Handed to the adapter at construction; the fragment itself never reads or writes it.
     */
    val selectedMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Built on first access, so its listeners capture this fragment and call requireContext and
     * childFragmentManager, which need the fragment to be attached when a row is tapped.
     */
    val ebookWishListAdapter: EbookWishListAdapter by lazy {
        EbookWishListAdapter(selectedMap).apply {
            setActionSheetListener(object : EbookWishListAdapter.ActionSheetListener {
                // Asks for confirmation first; only confirm opens the detail screen, with the
                // extra that starts the purchase flow.
                override fun onBuyEbook(position: Int, info: EBookWishlistDetailInfo) {
                    val bottom = ModalBottomSheetDialogFragment()
                    bottom.setProperties(
                        title = String.format(
                            getString(R.string.buy_ebook_confirm),
                            info.title
                        ),
                        confirm = getString(R.string.buy_ebook_now),
                        del = getString(R.string.cancel),
                        msg = getString(R.string.see_more)

                    )
                    bottom.listener = (object : ModalBottomSheetDialogFragment.Listener {
                        override fun confirm() {
                            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                                requireContext(),
                                id = info.id.toString(),
                                imageUrl = info.coverImageUrl,
                                source = AmplitudeTrackingController.EventSource.LIBRARY
                            ) {
                                // Opens the detail page straight into the purchase flow
                                it.putExtra("isPurchaseDirect", true)
                            }
                        }

                        override fun cancel() {
                        }
                    })

                    // The tag is what childFragmentManager uses to track this dialog.
                    bottom.show(childFragmentManager, "confirmBuyEbook")
                }

                // Opens the detail screen without a request code, so returning from it does not
                // reach onActivityResult.
                override fun onOpenEbookDetail(info: EBookWishlistDetailInfo) {

                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        requireContext(),
                        info.id.toString(),
                        imageUrl = info.coverImageUrl,
                        source = AmplitudeTrackingController.EventSource.LIBRARY
                    )
                }

                // The removal runs only from the dialog's confirm callback; dismissing the dialog
                // leaves the list as it was.
                override fun onCallDelete(position: Int, info: EBookWishlistDetailInfo) {
                    val confirmDeleteBottomSheetDialogFragment =
                        ConfirmDeleteBottomSheetDialogFragment()
                    confirmDeleteBottomSheetDialogFragment.setMessage(
                        String.format(
                            this@MyShelfEbookWishListFragment.getString(
                                R.string.ebook_wishlist_remove_warning
                            ), info.title
                        )
                    )
                    confirmDeleteBottomSheetDialogFragment.listener = (object :
                        ConfirmDeleteBottomSheetDialogFragment.Listener {
                        override fun confrimDelete() {
                            removeWishlist(position, info)
                        }

                    })
                    confirmDeleteBottomSheetDialogFragment.show(
                        childFragmentManager,
                        "confirmDelete"
                    )
                }

                // count comes from the adapter and labels the selection. The download button is
                // looked up by id, and the ?. chain leaves it unchanged when the view or the
                // button is absent.
                override fun onSelectItem(count: Int) {
                    binding.layoutSearAndSort.txtCountSelection.text =
                        context?.getString(R.string.txt_count_selection)
                            ?.let { String.format(it, count) }
                    view?.findViewById<View>(R.id.btnDownload)?.isEnabled =
                        getAdapterSelectCount() > 0

                    checkSelectAllItemInLibrary()
                }

                override fun addToLibrary(position: Int, info: EBookWishlistDetailInfo) {
                }
            })
            // initInstance later installs a second OnItemClickListener on this same adapter.
            setOnItemClickListener(object : EbookWishListAdapter.OnItemClickListener {
                override fun onClickSelect(ebookId: Int, position: Int) {
                }

                override fun onClickOpenEBookDetail(
                    view: View,
                    ebookId: Long,
                    imageUrl: String
                ) {
                    // An id of 0 is ignored, so rows without an id open nothing.
                    if (ebookId != 0L) {
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            requireActivity(),
                            view,
                            getString(R.string.cover_image_transition_name)
                        )
                        ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                            requireContext(),
                            ebookId.toString(),
                            null,
                            null,
                            imageUrl = imageUrl,
                            source = AmplitudeTrackingController.EventSource.LIBRARY
                        )
                    }
                }
            })
        }
    }

    /**
     * Request codes for startActivityForResult: GO_TO_SHOP is sent when opening a detail from the
     * list, and both codes are checked in onActivityResult.
     */
    companion object {
        private const val GO_TO_WISHLIST = 106
        private const val GO_TO_SHOP = 107
        /**
         * Arguments start as an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): Fragment {
            return MyShelfEbookWishListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Counts the visible, possibly filtered rows, not originalList; the emptiness checks after
     * removals and searches rely on this.
     */
    override fun getAdapterCount(): Int {
        return ebookWishListAdapter.itemCount
    }

    /**
     * Number of rows currently checked, as kept by the adapter's counter.
     */
    override fun getAdapterSelectCount(): Int {
        return ebookWishListAdapter.counter.counterSelection
    }
    /**
     * initInstance needs the inflated view and binding, so it runs only after super.onViewCreated.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * GO_TO_WISHLIST with RESULT_OK switches the bottom navigation to the ebook tab. GO_TO_SHOP
     * rebinds the rows whatever the result code.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GO_TO_WISHLIST && resultCode == Activity.RESULT_OK) {
            viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
        } else if (requestCode == GO_TO_SHOP) {
            // launchWhenResumed holds the rebind until the fragment is resumed, which is after
            // onResume has started a fresh getLibrary.
            lifecycleScope.launchWhenResumed {
                ebookWishListAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Removes a single ebook. The server call runs first, and originalList, the adapter and the
     * labels change only in onComplete, so a failed call leaves the list untouched.
     */
    internal fun removeWishlist(
        position: Int,
        ebookInfo: EBookWishlistDetailInfo
    ) {
        // A missing user or id becomes 0 through ?: ; toInt keeps only the low 32 bits of a Long.
        val num = this.userInfoModel?.getAuthorizeModel()?.getMelnevexNumericId()?.toInt()
        EbookWriterAPI.getInstance().removeWishlistV2(
            num ?: 0, ebookInfo.id.toInt(), object : IRequestListener<ResponseBody> {

                override fun onComplete(result: ResponseBody) {
                    // remove drops only the first element equal to ebookInfo.
                    originalList.remove(ebookInfo)
                    // The position must be read before removeFromWishList, because the id no
                    // longer resolves afterwards and notifyItemRemoved needs the old index.
                    val ebookPosition = ebookWishListAdapter.getPositionOfEBookId(ebookInfo.id.toInt())
                    ebookWishListAdapter.removeFromWishList(ebookInfo.id.toInt())
                    ebookWishListAdapter.notifyItemRemoved(ebookPosition)
                    checkSelectAllItemInLibrary()

                    // While searching, the count shows results and the search-empty view appears
                    // once the last match is removed; otherwise the count shows the whole list.
                    if (isSearchCtrl)
                    {

                        binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(getString(R.string.book_result_count), ebookWishListAdapter.itemCount)
                        binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                        binding.layoutSearchEmpty.root.isVisible = ebookWishListAdapter.itemCount == 0
                    }
                    else {
                        binding.layoutSearAndSort.txtChapterCount.text =
                            String.format(getString(R.string.book_all_count), ebookWishListAdapter.itemCount)
                    }
                    // checkEmpty looks at originalList, so removing the last search match shows
                    // the search-empty view but not the empty-wishlist view.
                    checkEmpty()
                    // An empty list disables multi-select; a non-empty one keeps the current flag,
                    // which ebookMode then receives.
                    if (getAdapterCount() == 0) {
                        isMultiDisable = true
                    }
                    viewModel.ebookMode(isMultiDisable)
                    initSnackBar()

                }

                // context ?: return skips the toast when the fragment is already detached.
                override fun onError(errorInfo: ErrorInfo) {
                    Toast.makeText(
                        context ?: return,
                        errorInfo.errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        )
    }

    /**
     * Read from AppConfig on first use; callers fall back to id 0 when it, its authorize model or
     * the numeric id is null.
     */
    private val userInfoModel by lazy { AppConfig.getInstance().userInfoModel }

    @SuppressLint("InflateParams")
    private fun initInstance() {
        // Restores the saved direction stored under the "WISH_LIST" key; only the second value of
        // the pair is used here.
        isReverse = LibraryPref.reversePref(requireContext(), "WISH_LIST").second
        binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.ic_chapter_sort_asc else R.drawable.ic_chapter_sort_desc)

        // Edit-mode observer. Entering edit mode turns on row selection, disables pull-to-refresh
        // and the search box, and resets the selection label to 0. Leaving it clears all
        // selections and re-enables search.
        viewModel.isEnableEditMode().observe(viewLifecycleOwner) {
            ebookWishListAdapter.setMSelectMode(isMultiSelect = it)
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                binding.layoutSearAndSort.txtCountSelection.text =
                    String.format(getString(R.string.txt_count_selection), 0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                binding.layoutSearAndSort.editTextToolBarSearch.setEnabled(false)
                binding.layoutSearAndSort.btnClear.setEnabled(false);
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_managec_layout_search_disable_custom_custom)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                ebookWishListAdapter.clearSelected()
                binding.layoutSearAndSort.editTextToolBarSearch.setEnabled(true);
                binding.layoutSearAndSort.btnClear.setEnabled(true);
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_managec_layout_search_readmode)
            }
            checkSelectAllItemInLibrary()
            // The multi-select action bar stays hidden when nothing is listed, even in edit mode.
            if (getAdapterCount() == 0)
                binding.layoutActionMultiSelect.visibility = View.GONE
            ebookWishListAdapter.notifyDataSetChanged()
            if(isSearchCtrl) {

                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.book_result_count), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text =
                    String.format(getString(R.string.book_all_count), getAdapterCount())
            }
        }

        // Only IME_ACTION_SEARCH applies the query; returning true consumes that action, and false
        // lets any other action through.
        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString().orEmpty()
                isSearchCtrl = true
                refreshSort()
                binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                return@setOnEditorActionListener true
            }

            false
        }
        // The clear button appears once text exists. When the text becomes empty, whether by
        // deleting or by a programmatic clear, search mode ends and the full list is restored.
        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // btnClear and clearUIState both clear the text, so they also reach this branch
                // before their own reset steps run.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString().orEmpty()
                    isSearchCtrl = false
                    viewModel.ebookMode(false)
                    refreshSort()
                }
            }
        })

        // Resets search mode and redraws the full, sorted list.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            viewModel.ebookMode(false)
            isSearchCtrl = false
            refreshSort()
        }

        // The dialog starts from the current sort; wishlishPage is called before show, and the
        // user's choice returns through onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            val dialog = LibraryEbookSortDialogFragment.withCurrentFilter(sort)
            dialog.wishlishPage()
            dialog.show(childFragmentManager, "LibraryEbookSortDialog")
        }

        // The label is read from the adapter's counter after selectAll, so it shows the number
        // actually selected.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            ebookWishListAdapter.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text =
                String.format(getString(R.string.txt_count_selection), ebookWishListAdapter.counter.counterSelection)
            checkSelectAllItemInLibrary()

        }

        // Only toggles the view model's edit mode; the observer above hides the bar and clears the
        // selections.
        binding.btnEbookCancel.setOnClickListener {
            viewModel.toggleIsEnableEditMode()

        }

        // Bulk removal of the checked rows after a confirmation dialog.
        binding.btnEbookDelete.setOnClickListener {
            val confirmDeleteBottomSheetDialogFragment =
                ConfirmDeleteBottomSheetDialogFragment()
            // The checked rows are captured when the delete button is tapped, and this snapshot is
            // what gets removed on confirm.
            val ebookSelect = this.ebookWishListAdapter.listInfo.filter { item -> item.isChecked }
            confirmDeleteBottomSheetDialogFragment.setMessage(
                String.format(
                    getString(R.string.txt_delete_ebook_wish_list),
                    ebookSelect.size
                )
            )
            confirmDeleteBottomSheetDialogFragment.listener = (object :
                ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    // With nothing checked, confirming does nothing and the window stays
                    // touchable.
                    if (ebookSelect.isNotEmpty()) {
                        // Blocks all touches on the window while the removals run. The flag is
                        // cleared when the removals complete, fail or are disposed.
                        requireActivity().window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                        // One request per selected ebook. The user id comes from UserStorage here,
                        // while removeWishlist uses userInfoModel; either falls back to 0.
                        val listObservable = arrayListOf<Observable<ResponseBody>>()

                        ebookSelect.forEach { ebook ->
                            val observable =
                                EbookWriterAPI.getInstance().removeWishlistV2(UserStorage.getMelnevexId()?.toInt() ?: 0, ebook.id.toInt()).toObservable()
                            listObservable.add(observable)
                        }
                        // merge runs all removals at once and completes only after every one
                        // finishes. The first error ends the stream and disposes the rest, so the
                        // local lists stay unchanged even for removals that already succeeded.
                        val merged = Observable.merge(listObservable)
                        // Requests run on the io scheduler, and the results are delivered on the
                        // main thread so the views can be updated.
                        val mergedSubscribeOn = merged.subscribeOn(Schedulers.io())
                        val mainThread = mergedSubscribeOn.observeOn(AndroidSchedulers.mainThread())
                        // Adding to compositeDisposable ties the batch to that container, and
                        // disposing it runs doOnDispose.
                        compositeDisposable.add(mainThread.doOnDispose {
                            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        }.subscribe(
                            {
                            },
                            { error ->
                                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                // Falls back to the throwable's toString when it has no message.
                                Toast.makeText(
                                    context,
                                    error.message ?: error.toString(),
                                    Toast.LENGTH_LONG
                                ).show()
                            },
                            {
                                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                                // removeAll drops every element equal to any selected item from
                                // both originalList and listInfo.
                                ebookSelect.forEach { info ->
                                    originalList.removeAll(ebookSelect)
                                    ebookWishListAdapter.listInfo.removeAll(ebookSelect)

                                }
                                // A full refresh is used because the removed rows need not be next
                                // to each other.
                                ebookWishListAdapter.notifyDataSetChanged()
                                if(isSearchCtrl) {
                                    binding.layoutSearAndSort.txtChapterCount.text =
                                        String.format(getString(R.string.book_result_count), getAdapterCount())
                                    binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
                                    binding.layoutSearchEmpty.root.isVisible =
                                        getAdapterCount() == 0
                                } else {
                                    binding.layoutSearAndSort.txtChapterCount.text =
                                        String.format(getString(R.string.book_all_count), getAdapterCount())
                                }
                                // Clears the view model's state after the batch, before the empty
                                // checks run.
                                viewModel.clearState()
                                checkEmpty()
                                // An empty result disables multi-select and hides the action bar
                                // straight away.
                                if (getAdapterCount() == 0) {
                                    isMultiDisable = true
                                    binding.layoutActionMultiSelect.visibility = View.GONE
                                }
                                viewModel.ebookMode(isMultiDisable)
                                initSnackBar()
                            }
                        ))
                    }
                }

            })
            confirmDeleteBottomSheetDialogFragment.show(
                childFragmentManager,
                "confirmDelete"
            )

        }


        // Flips the direction, swaps the icon, saves it under "WISH_LIST" so initInstance restores
        // it, and re-sorts.
        binding.layoutSearAndSort.imgSort.setOnClickListener {
            isReverse = !isReverse
            binding.layoutSearAndSort.imgSort.setImageResource(if (isReverse) R.drawable.ic_chapter_sort_asc else
                R.drawable.ic_chapter_sort_desc)
            LibraryPref.setReveresePref(
                requireContext(),
                reverse = isReverse,
                type = "WISH_LIST"
            )
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.visibility = View.GONE


        // 4 columns when the ebook_grid_view_landscape resource is true, otherwise 3.
        val gridLayoutManager =
            GridLayoutManager(
                requireContext(),
                if (resources.getBoolean(R.bool.ebook_grid_view_landscape))
                    4
                else
                    3,
                RecyclerView.VERTICAL,
                false
            )
        val linearLayoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        // Grid-mode observer. The adapter is told which manager is active, and the RecyclerView
        // falls back to the linear manager if the adapter reports none.
        viewModel.isUIGridMode().observe(viewLifecycleOwner) {
            if (it)
                ebookWishListAdapter.setLayoutManager(gridLayoutManager)
            else
                ebookWishListAdapter.setLayoutManager(linearLayoutManager)

            binding.recyclerView.layoutManager =
                ebookWishListAdapter.layoutManager ?: linearLayoutManager
            ebookWishListAdapter.notifyDataSetChanged()
        }
        // Linear is the starting layout; the grid-mode observer replaces it once it receives a
        // value while the view is started.
        binding.recyclerView.layoutManager = linearLayoutManager
        ebookWishListAdapter.setLayoutManager(linearLayoutManager)
        binding.recyclerView.adapter = ebookWishListAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The first load happens only when online; onResume loads again in any case.
        if (Util.isInternetAvailable(requireContext())) {
            getLibrary()
        }

        // Pull-to-refresh empties both lists and resets the selection before reloading. The list
        // is hidden until getLibrary's onComplete makes it visible.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.recyclerView.visibility = View.INVISIBLE
            originalList.clear()
            ebookWishListAdapter.listInfo.clear()
            ebookWishListAdapter.counter.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text =
                context?.getString(R.string.txt_count_selection)?.let { String.format(it, 0) }
            view?.findViewById<View>(R.id.btnDownload)?.isEnabled =
                getAdapterSelectCount() > 0
            checkSelectAllItemInLibrary()

            // Offline, the lists stay empty and the RecyclerView stays invisible.
            if (Util.isInternetAvailable(activity))
                getLibrary()
        }


        // Opens the detail screen with GO_TO_SHOP, so onActivityResult rebinds the rows on return.
        ebookWishListAdapter.setOnItemClickListener(object :
            EbookWishListAdapter.OnItemClickListener {
            // Selection is toggled by the view holders, which report it through onSelectItem.
            override fun onClickSelect(ebookId: Int, position: Int) = Unit

            override fun onClickOpenEBookDetail(
                view: View,
                ebookId: Long,
                imageUrl: String
            ) {
                val position = ebookWishListAdapter.listInfo.indexOfFirst { it.id == ebookId }
                val imageCover = imageUrl

                ebookIdSelect = ebookId
                adapterSelect = position
                imgCoverUrl = imageCover

                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    requireContext(),
                    ebookIdSelect.toString(),
                    imageUrl = imgCoverUrl,
                    source = AmplitudeTrackingController.EventSource.LIBRARY,
                    requestCode = GO_TO_SHOP
                )
            }
        })

        // Empty-wishlist view: its button switches the bottom navigation to the ebook tab.
        binding.layoutEmptyList.title = getString(R.string.txt_empty_my_ebook)
        binding.layoutEmptyList.buttonText = getString(R.string.txt_back_to_shelf)
        binding.layoutEmptyList.setImageResource(R.drawable.ic_ebook_empty)
        binding.layoutEmptyList.buttonVisible = true
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
        }
    }


    /**
     * Rebuilds the visible list from originalList. For example, with search "ab", a title "ABC"
     * matches because both sides are lowercased with Locale.ROOT. An item whose title and author
     * are both null never matches a non-blank search.
     */
    fun refreshSort() {
        val result = mutableListOf<EBookWishlistDetailInfo>()

        // Blank text, including spaces only, means no filter, so every item in originalList is
        // kept.
        if (!currentSearchText.isBlank()) {
            result.addAll(originalList.filter {
                it.title?.lowercase(Locale.ROOT)
                    ?.contains(currentSearchText.lowercase(Locale.ROOT))
                    ?:false
                        ||
                        (it.authorName?.lowercase(Locale.ROOT)
                            ?.contains(currentSearchText.lowercase(Locale.ROOT)) ?: false) })
        } else {
            result.addAll(originalList)
        }

        // sortWith is stable, so equal keys keep their originalList order. Any other sort value,
        // or null, leaves the filtered order as fetched.
        when (sort.sortSelect) {
            SortLibraryEbook.FROM_DATE_ADD -> {
                result.sortWith(
                    if (isReverse)
                        compareByDescending { it.addedAt }
                    else
                        compareBy { it.addedAt }
                )
            }
            SortLibraryEbook.FROM_UPDATE -> {
                result.sortWith(
                    if (isReverse)
                        compareByDescending { it.updateDate }
                    else
                        compareBy { it.updateDate }
                )
            }
            // Here isReverse true gives ascending titles, so "A" comes before "B", which is the
            // opposite of the date branches.
            SortLibraryEbook.FROM_CHAR -> {
                result.sortWith(
                    if (isReverse)
                        compareBy<EBookWishlistDetailInfo> { it.title }
                    else
                        compareByDescending<EBookWishlistDetailInfo> { it.title }
                )
            }
            else -> {
            }
        }
        // setInfo replaces the adapter's contents, so the count checks below read the new result.
        ebookWishListAdapter.setInfo(result)

        checkEmpty()

        // Three cases. A search with no matches shows the search-empty view and disables
        // multi-select. An empty wishlist with no search disables multi-select without that view.
        // Anything else hides the view and enables multi-select.
        if(currentSearchText.isNotBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.txtSearchKeywordNotFound.text = currentSearchText
            binding.layoutSearchEmpty.root.visibility = View.VISIBLE
            viewModel.ebookMode(true)
            isMultiDisable = true
        } else if (currentSearchText.isBlank() && getAdapterCount() == 0) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            isMultiDisable = false
        }

        if(isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.book_result_count), ebookWishListAdapter.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text =
                String.format(getString(R.string.book_all_count), ebookWishListAdapter.itemCount)
        }
    }

    /**
     * Clears the visible rows at once unless isClearSet is false, and shows the refresh spinner
     * until either callback stops it.
     */
    private fun getLibrary(isClearSet: Boolean = true) {
        if (isClearSet)
            ebookWishListAdapter.listInfo.clear()
        binding.swipeRefreshLayout.isRefreshing = true

        // Both requests use the numeric user id, or 0 when it is missing.
        val baseWishlistEBookList: Single<BaseWishlistEBookList> = EbookWriterAPI.getInstance().getUserWishlist(this.userInfoModel?.getAuthorizeModel()?.getMelnevexNumericId()?.toInt() ?: 0)
        val userWishlistPrice = EbookWriterAPI.getInstance().getUserWishlistPrice(this.userInfoModel?.getAuthorizeModel()?.getMelnevexNumericId()?.toInt() ?: 0)
        // Copies the price and promotion fields from the price list onto the matching wishlist items
        val zipper = BiFunction<BaseWishlistEBookList,BaseWishlistEBookList, BaseWishlistEBookList> { wishlist, wishlistPrices ->
            val listNoPrice = wishlistPrices.data.items
                // Each wishlist item takes its fields from the first price entry whose ebookId
                // equals its id. An item with no matching entry keeps the values it came with, and
                // the wishlist is changed in place and returned.
                for(items in wishlist.data.items) {

                    val item = listNoPrice.firstOrNull { it.ebookId ==  items.id}

                    item?.also {
                        items.isPromotion = it.isPromotion
                        items.promotionStartDateTime = it.promotionStartDateTime
                        items.promotionEndDateTime = it.promotionEndDateTime
                        items.durationDay = it.durationDay
                        items.isPublish = it.isPublish
                        items.salePrice = it.salePrice
                        items.fullPrice = it.fullPrice
                        items.updateDate = it.updateDate
                    }
            }

            wishlist
        }
        // zipWith subscribes to both requests and emits only when both succeed; a failure of
        // either goes to onError.
        val ebookSingle = baseWishlistEBookList.zipWith(userWishlistPrice, zipper)

        ebookSingle
            .doOnSubscribe {
                // Registering the disposable lets the base class cancel the load together with its
                // other subscriptions.
                compositeDisposable.add(it)
            }
            .subscribe(
                TunwalaiSingleObserver("Library/user/{melnevexNumericId}/wishlist", object : IRequestListener<BaseWishlistEBookList> {
                    override fun onComplete(result: BaseWishlistEBookList) {
                        binding.progressBar.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Replaced with a new list rather than filled in place.
                        originalList =
                            result.data.items.toMutableList()
                        // Read before refreshSort fills the adapter, so it holds the ids from
                        // listInfo as it was before this result.
                        listEbookId = ebookWishListAdapter.listInfo.map { it.id }.toMutableList()

                        ebookWishListAdapter.setEmptyText("ยังไม่มีอีบุ๊กในขณะนี้")
                        // The empty list's button leads to the ebook store tab, like the empty view's.
                        ebookWishListAdapter.setButtonEmptyText("เลือกซื้ออีบุ๊ก") {
                            viewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.EBOOK)
                        }

                        // An empty wishlist tells the view model to disable edit mode.
                        if (originalList.isNotEmpty()) {
                            viewModel.ebookMode(false)

                        } else {
                            viewModel.ebookMode(true)

                        }
                        // Fills the adapter from the new originalList using the current search and
                        // sort.
                        refreshSort()

                    }

                        // Stops both spinners and shows the error; originalList and the adapter
                        // are not changed.
                        override fun onError(errorInfo: ErrorInfo) {
                            binding.progressBar.visibility = View.GONE
                            binding.swipeRefreshLayout.isRefreshing = false

                            Toast.makeText(
                                context,
                                errorInfo.errorMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
            )
    }

    /**
     * Clearing the text also fires the TextWatcher, which ends search mode and redraws the list.
     */
    override fun clearUIState() {
        viewModel.clearState()
        currentSearchText = ""
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    /**
     * Animates the list back to its first row.
     */
    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Updates the filter button's text, saves the order under "WISH_LIST" with 1 when params is
     * null, and re-sorts the current data.
     */
    override fun onChangeSort(sort: SortLibraryEbook) {
        this.sort = SortFilterEbook(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "WISH_LIST")
        refreshSort()
    }

    /**
     * Shows the empty view only when the whole wishlist is empty. It can set isMultiDisable to
     * true but never back to false.
     */
    internal fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmptyList.visibility = View.VISIBLE
            isMultiDisable = true
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutEmptyList.visibility = View.GONE
        }
    }

    /**
     * Reloads on every resume while online. The saved sort is applied straight away to the old
     * originalList, and again once the fetch completes through refreshSort.
     */
    override fun onResume() {
        super.onResume()

        if (Util.isInternetAvailable(activity)) {
            getLibrary()
            LibraryPref.filterPref(requireContext(), "WISH_LIST").also { filter ->
                if (filter.first) {
                    // When a saved order exists, its value is converted with getEbookSort;
                    // otherwise, or when that value is null, the wishlist default is used.
                    onChangeSort(filter.second?.let { with(LibraryPref) { it.getEbookSort() } }
                        ?: SortLibraryEbook.defaultWishlist())
                } else {
                    onChangeSort(sort = this.sort.sortSelect
                        ?: SortLibraryEbook.defaultWishlist())
                }
            }
        }
    }

    /**
     * Reapplies the empty state, edit-mode availability and saved sort to the data already loaded,
     * without fetching.
     */
    fun focusPageFragment() {
        checkEmpty()
        viewModel.ebookMode(isMultiDisable)
        LibraryPref.filterPref(requireContext(), "WISH_LIST").also { filter ->
            if (filter.first) {
                onChangeSort(filter.second?.let { with(LibraryPref) { it.getEbookSort() } }
                    ?: SortLibraryEbook.defaultWishlist())
            } else {
                onChangeSort(sort = this.sort.sortSelect
                    ?: SortLibraryEbook.defaultWishlist())
            }
        }
    }

    /**
     * Shows a 2000 ms confirmation snackbar with the empty default text and a custom layout added
     * on top.
     */
    fun initSnackBar() {
        val snackbar =
            Snackbar.make(binding.root, "", 2000)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        snackbar.view.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_snackbar_layout)
        // The inflated view has no parent, and its close icon is hidden right after lookup.
        val customView = layoutInflater.inflate(R.layout.snackbar_layout_ebook, null)
        customView.findViewById<TextView>(R.id.txtTitle)?.text =
            getString(R.string.snackbar_complete)
        val iconClose = customView.findViewById<ImageView>(R.id.imgClose)?.apply {
            visibility = View.GONE
        }
        iconClose?.setOnClickListener {
            snackbar.dismiss()
        }

        // Index 0 places the custom view before the Snackbar's own content inside its layout.
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }
}
