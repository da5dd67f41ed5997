/*
 * Shows the signed-in user's purchased ebooks as a searchable, sortable list or grid, and lets the
 * user download, update, review, delete or unfavorite each book. Library data comes from
 * EbookWriterAPI and is saved as JSON in filesDir for offline use. It is turned into Data rows in
 * originalList, and refreshSort filters and orders those rows into hashMapEbookInfo, which the
 * adapter shows and multi-delete reads. Downloads run as a chained WorkManager job whose progress
 * is observed by tag and pushed into the adapter. Shared MainActivityViewModel LiveData drives
 * edit mode and grid mode, and LibraryPref keeps sort direction, download grouping and sort choice
 * under the MY_EBOOK key.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.EbookokbeeFileInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter.Data
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ConfirmDeleteBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.LibraryEbookSortDialogFragment
import com.melnevex.tunwalai.android.flow.library.data.SortFilterEbook
import com.melnevex.tunwalai.android.flow.library.data.SortLibraryEbook
import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.hideKeyboard
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Constant
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.EbookUserPref
import utils.StorageUtil

/**
 * Acts as the shelf page of EbookLibraryFragmentV2 and receives sort choices from
 * LibraryEbookSortDialogFragment through onChangeSort.
 */
class MyShelfEbookFragment : EbookLibraryFragmentV2(), NavHomeInterface,
        LibraryEbookSortDialogFragment.Delegate {


    /**
     * Counts the rows the adapter currently shows, which is the filtered list, or 0 before the
     * adapter exists.
     */
    override fun getAdapterCount(): Int {
        return myShelfEbookAdapter?.itemCount ?: 0
    }

    /**
     * Number of rows ticked in edit mode, read from the adapter's counter; 0 without an adapter or
     * counter.
     */
    override fun getAdapterSelectCount(): Int {
        return myShelfEbookAdapter?.counter?.counterSelection ?: 0
    }

    /**
     * Created in initInstance and null until then, so every use goes through a safe call.
     */
    internal var myShelfEbookAdapter: MyShelfEbookAdapter? = null

    /**
     * True when there is nothing to multi-select. refreshSort and checkEmpty set it, and it is
     * passed to viewModel.ebookMode after deletes and when the page gains focus.
     */
    var isMultiDisable = false

    /**
     * When true, refreshSort runs a second stable sort that groups rows by isHaveCacheFile;
     * restored from and saved to LibraryPref.
     */
    var isEnableSortHaveDownload = false

    /**
     * True while a submitted search is applied; it picks the search_ebook_counter text instead of
     * my_ebook_counter for the counter label.
     */
    var isSearchCtrl = false

    /**
     * Read once on first use; getLibrary, stampFileJson and loadOffline take the numeric user id
     * from it.
     */
    private val userInfoModel: UserInfoModel? by lazy {
        AppConfig.getInstance().userInfoModel
    }

    /**
     * Shared with the hosting activity, so edit mode, grid mode, bottom navigation and the ebook
     * count are seen outside this fragment too.
     */
    private val viewModel: MainActivityViewModel by sharedViewModel()
    private val myShelfEbookViewModel: MyShelfEbookViewModel by viewModel()

    /**
     * Every loaded row keyed by ebook id, in the order setEbookList inserted them (newest purchase
     * first). Search and sort never remove anything from it.
     */
    private var originalList: LinkedHashMap<Int, Data> = LinkedHashMap()
    /**
     * The filtered and sorted view of originalList handed to the adapter, rebuilt from scratch by
     * each refreshSort. Its values are the same Data objects held in originalList.
     */
    val hashMapEbookInfo: LinkedHashMap<Int, Data> = LinkedHashMap()

    /**
     * Filter text. It only changes when the keyboard search action is pressed or the field is
     * cleared, so typing alone does not filter.
     */
    var currentSearchText = ""

    /**
     * True means newest first for the date sorts; the arrow icon mirrors it.
     */
    var isReverse = true
    /**
     * Current sort choice, replaced by onChangeSort.
     */
    private var sort = SortFilterEbook(SortLibraryEbook.defaultMyEbook())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    /**
     * Restores preferences, wires every listener and observer, creates the adapter, starts the
     * first load and applies the saved sort, in that order.
     */
    @SuppressLint("InflateParams")
    private fun initInstance() {


        // reversePref returns a pair; only its second value, the saved direction, is used.
        isReverse = LibraryPref.reversePref(requireContext(), "MY_EBOOK").second

        // The saved grouping flag sets both the switch and the field, so the first refreshSort
        // already honours it.
        val isStickyDownload = LibraryPref.stickyPref(requireContext(), "MY_EBOOK").second
        binding.layoutSearAndSort.switchText.isChecked = isStickyDownload
        isEnableSortHaveDownload = isStickyDownload


        if (isReverse) {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_desc_arrow)
        } else {
            binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_asc_arrow)
        }
        //Controll Menu Edit Mode
        viewModel.isEnableEditMode().observe(viewLifecycleOwner) {
            // LiveData delivers only once the view lifecycle is started, which is after
            // initInstance has created the adapter further down.
            myShelfEbookAdapter?.setIsEditMode(it)
            // In edit mode pull-to-refresh is off; a refresh would clear hashMapEbookInfo and with
            // it the rows being selected.
            binding.swipeRefreshLayout.isEnabled = !it
            if (it) {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.VISIBLE
                binding.layoutActionMultiSelect.visibility = View.VISIBLE
                // Entering edit mode starts the selection counter text at 0.
                binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.multi_select_counter), 0)
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.VISIBLE
                // Search is locked while selecting, so the field cannot trigger refreshSort and
                // the shown rows stay fixed.
                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = false
                binding.layoutSearAndSort.btnClear.isEnabled = false
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search_disable)
            } else {
                binding.layoutSearAndSort.txtSelectAll.visibility = View.GONE
                binding.layoutActionMultiSelect.visibility = View.GONE
                binding.layoutSearAndSort.layoutSelectAll.visibility = View.GONE
                // Leaving edit mode drops any ticks.
                myShelfEbookAdapter?.clearSelected()

                binding.layoutSearAndSort.editTextToolBarSearch.isEnabled = true
                binding.layoutSearAndSort.btnClear.isEnabled = true
                binding.layoutSearAndSort.flSearchFrame.setBackgroundResource(R.drawable.bg_search)
            }

            checkSelectAllItemInLibrary()
            // With no rows there is nothing to act on, so the action bar stays hidden even in edit
            // mode.
            if (getAdapterCount() == 0)
                binding.layoutActionMultiSelect.visibility = View.GONE
            if (isSearchCtrl) {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_ebook_counter), getAdapterCount())
            } else {
                binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.my_ebook_counter), getAdapterCount())
            }
        }

        // Opens the sort dialog preset with the current sort; the choice comes back through
        // onChangeSort.
        binding.layoutSearAndSort.buttonStoryFilter.setOnClickListener {
            LibraryEbookSortDialogFragment.withCurrentFilter(sort).apply {
                myEbookPage()
            }.show(childFragmentManager, "LibraryEbookSortDialog")
        }

        binding.layoutSearAndSort.editTextToolBarSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Only the search key applies the filter: the text is copied here and
                    // refreshSort does the matching.
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""

                    isSearchCtrl = true
                    refreshSort()
                    binding.layoutSearAndSort.editTextToolBarSearch.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        binding.layoutSearAndSort.editTextToolBarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Runs on every edit, but acts only when the field becomes empty. It then resets
                // search state and shows the full list, so deleting the last character works like
                // the clear button.
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                    currentSearchText = binding.layoutSearAndSort.editTextToolBarSearch.text?.toString() ?: ""
                    isSearchCtrl = false
                    // Resets the ebookMode(true) flag that refreshSort raises for a search with no
                    // results.
                    viewModel.ebookMode(false)
                    refreshSort()
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.layoutSearAndSort.editTextToolBarSearch.text.isNotEmpty()) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                }
            }
        })

        // Clearing the text also runs the watcher's empty branch when the field had text; the
        // state is reset here as well for the case where it was already empty.
        binding.layoutSearAndSort.btnClear.setOnClickListener {
            binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
            currentSearchText = ""
            viewModel.ebookMode(false)
            isSearchCtrl = false
            refreshSort()
        }

        // Ticks every row in the adapter and shows the new count.
        binding.layoutSearAndSort.txtSelectAll.setOnClickListener {
            myShelfEbookAdapter?.selectAll()
            binding.layoutSearAndSort.txtCountSelection.text = String.format(getString(R.string.multi_select_counter), myShelfEbookAdapter?.counter?.counterSelection
                    ?: 0)
            checkSelectAllItemInLibrary()
        }

        // The shared toggle fires the edit-mode observer above, which hides the selection UI and
        // clears the ticks.
        binding.btnEbookCancel.setOnClickListener {
            viewModel.toggleIsEnableEditMode()
        }

        binding.btnEbookDelete.setOnClickListener {
            val confirmDelete = ConfirmDeleteBottomSheetDialogFragment()

            // Counts ticked rows among those shown for the message; multiDeleteEbook applies the
            // same filter again after confirmation.
            val eBookForDeleteList = hashMapEbookInfo.filter { it.value.isChecked }
            confirmDelete.setMessage(String.format(getString(R.string.do_you_want_to_delete_format), eBookForDeleteList.size))

            confirmDelete.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
                override fun confrimDelete() {
                    multiDeleteEbook()
                }
            })
            confirmDelete.show(childFragmentManager, "confirmDelete")
        }


        // Flips the direction, saves it and re-sorts the current rows without reloading.
        binding.layoutSearAndSort.imgSort.setOnClickListener { _ ->
            isReverse = !isReverse
            if (isReverse) {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_desc_arrow)
            } else {
                binding.layoutSearAndSort.imgSort.setImageResource(R.drawable.ic_sort_asc_arrow)
            }
            LibraryPref.setReveresePref(requireContext(), isReverse, "MY_EBOOK")
            refreshSort()
        }

        binding.layoutSearAndSort.switchText.text = getString(R.string.download_before)
        // Saves the grouping flag and re-sorts at once; no reload is needed.
        binding.layoutSearAndSort.switchText.setOnCheckedChangeListener { _, isChecked ->
            isEnableSortHaveDownload = isChecked
            LibraryPref.setStickyPref(requireContext(), isEnableSortHaveDownload, "MY_EBOOK")
            refreshSort()
        }

        // Watches every download and unzip job through the tag both carry. Each emission lists all
        // such jobs, and each job's progress goes to the adapter row whose id it reports.
        WorkManager.getInstance(requireContext())
                .getWorkInfosByTagLiveData("tag_download_ebook").observe(viewLifecycleOwner) { workInfoList ->
                    workInfoList.forEach { workInfo ->
                        when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                val outputData = workInfo.outputData

                                // A job without an id in its output falls back to "0", which
                                // reaches updateProgress as id 0.
                                val ebookId = outputData.getString("ebook_id") ?: "0"
                                val progress = outputData.getInt("progress", 0)
                                // Only the unzip job, the last step of the chain, updates the row
                                // on success; a succeeded download step is passed over here.
                                if (workInfo.tags.contains("tag_unzip_ebook")) {
                                    lifecycleScope.launch {
                                        myShelfEbookAdapter?.updateProgress(ebookId.toInt(), progress)
                                    }
                                    // When every tagged job is finished (succeeded, failed or
                                    // cancelled), the finished records are pruned so later
                                    // emissions no longer list them. The library is then reloaded
                                    // to refresh isHaveCacheFile. Example: two books downloading
                                    // give four jobs, and the reload runs only once all four are
                                    // finished.
                                    val itemSize = workInfoList.size
                                    val finishSize = workInfoList.filter { it.state.isFinished }.size

                                    if (itemSize == finishSize) {
                                        WorkManager.getInstance(requireContext()).pruneWork()
                                        binding.recyclerView.post { getLibrary(false) }
                                    }
                                }
                            }
                            WorkInfo.State.RUNNING -> {
                                // Running jobs report through their progress data, not outputData,
                                // so id and percent are read from there.
                                val progress = workInfo.progress
                                val ebookId = progress.getString("ebook_id") ?: "0"
                                val progressValue = progress.getInt("progress", 0)
                                // A running work without an ebook id is skipped
                                if (ebookId == "0") return@forEach
                                lifecycleScope.launch {
                                    myShelfEbookAdapter?.updateProgress(ebookId.toInt(), progressValue)
                                }

                            }
                            else -> {

                            }
                        }

                    }
                }

        // Three columns on phones and four on tablets; the adapter's spanSizeLookup is attached
        // further down.
        val gridLayoutManager = GridLayoutManager(requireContext(), if (resources.getBoolean(R.bool.is_tablet)) 4 else 3, RecyclerView.VERTICAL, false)

        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        myShelfEbookAdapter = MyShelfEbookAdapter()

        // The chosen manager is stored on the adapter and read back for the RecyclerView, falling
        // back to the list manager if the adapter is null. A full rebind then redraws every row
        // for the new layout.
        viewModel.isUIGridMode().observe(viewLifecycleOwner) {
            if (it) {
                myShelfEbookAdapter?.setLayoutManager(gridLayoutManager)
            } else {
                myShelfEbookAdapter?.setLayoutManager(linearLayoutManager)
            }
            binding.recyclerView.layoutManager = myShelfEbookAdapter?.layoutManager
                    ?: linearLayoutManager
            myShelfEbookAdapter?.notifyDataSetChanged()
        }

        myShelfEbookAdapter?.setActionSheetListener(object : MyShelfEbookAdapter.ActionSheetListener {
            // Opens the detail screen with the id and cover URL, tagged with the library as the
            // event source.
            override fun open(info: Data) {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        requireContext(),
                        id = info.id.toString(),
                        imageUrl = info.coverImageUrl,
                        source = EventSource.LIBRARY)
            }

            // Downloads go to filesDir/<id>/ebook.zip. A storage check runs first, with a
            // StorageCheckListener that carries that path and the id.
            override fun download(position: Int, info: Data) {
                //check local storage
                val fileName = info.id.toString()
                val hashFolder = File(context?.filesDir, fileName)
                val pathLoadEBook: String = File(hashFolder, "ebook.zip").absolutePath
                StorageUtil.checkStorage(
                    requireActivity().applicationContext.filesDir.path,
                    StorageCheckListener(this@MyShelfEbookFragment, pathLoadEBook, info.id.toLong())
                )
            }

            // Removes filesDir/<id>/ebook, the entry whose existence marks a book as downloaded.
            // It then fetches and downloads the zip again, without the storage check.
            override fun update(postiion: Int, info: Data) {
                val fileName = info.id.toString()
                val hashFolder = File(context?.filesDir, fileName)
                val pathHash: String = File(hashFolder, FilenameUtils.getBaseName("ebook.zip")).absolutePath
                val pathLoadEBook: String = File(hashFolder, "ebook.zip").absolutePath
                val fileHash = File(pathHash)
                if (fileHash.exists())
                    fileHash.delete()
                getPathLoadEBookUrl(pathLoadEBook, info.id.toLong())
            }

            // Reviewing has two gates: checkRegisteredDate must be at least 3, with a missing
            // profile counted as 0, and then the email must be verified. The selected id is stored
            // before either check.
            override fun review(position: Int, info: Data) {
                ebookIdSelect = info.id.toLong()
                val profile = UserStorage.profile
                if ((profile?.checkRegisteredDate() ?: 0L) < 3L) {
                    showDialogInsufficientRegisteredTime()
                    return
                }
                if (checkVerifyEmail()) {
                    getMyReviewAndShowDialog("${info.id}")
                } else {
                    showConfirmVerifyEmailDialog()
                }
            }

            override fun delete(position: Int, info: Data) {
                deleteEbook(info)
            }

            // Runs as ticks change. The delete button is enabled only while at least one row is
            // ticked, and the select-all state is rechecked.
            override fun onSelectItem(count: Int) {
                binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.multi_select_counter)?.format(count)
                view?.findViewById<View>(R.id.btnEbookDelete)?.isEnabled = getAdapterSelectCount() > 0
                checkSelectAllItemInLibrary()
            }

            // Asks for confirmation first. On confirm the view model removes the favorite by
            // storyId; a row without a storyId does nothing.
            override fun removeFromFavorite(position: Int, data: Data) {
                val title = data.title
                ConfirmOptionBottomSheet.newInstance(
                        title = getString(R.string.ebook_remove_favorite_title),
                        description = getString(R.string.ebook_remove_favorite_message, title ?: ""),
                        confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                data.storyId?.let {
                                    myShelfEbookViewModel.removeFavoriteStory(it)
                                }
                            }
                        },
                        buttonConfirmText = getString(R.string.confirm),
                        buttonCancelText = getString(R.string.cancel),
                ).show(childFragmentManager)
            }
        })
        // The grid takes its per-position span sizes from the adapter.
        gridLayoutManager.spanSizeLookup = myShelfEbookAdapter?.spanSizeLookup

        // Starts in list mode; the grid-mode observer replaces this once it delivers.
        myShelfEbookAdapter?.apply {
            layoutManager = linearLayoutManager
        }
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = myShelfEbookAdapter

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
        // Online, the list loads from the server and the JSON cache is rewritten; offline, the
        // last cache is read.
        if (Util.isInternetAvailable(requireContext())) {
            getLibrary()
        } else {
            loadOffline()
        }
        // A refresh wipes both maps and the selection counter and hides the list until the load
        // makes it visible again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.recyclerView.visibility = View.INVISIBLE
            originalList.clear()
            hashMapEbookInfo.clear()
            myShelfEbookAdapter?.counter?.counterSelection = 0
            binding.layoutSearAndSort.txtCountSelection.text = context?.getString(R.string.multi_select_counter)?.format(0)
            view?.findViewById<View>(R.id.btnEbookDelete)?.isEnabled = getAdapterSelectCount() > 0
            checkSelectAllItemInLibrary()
            if (Util.isInternetAvailable(activity)) {
                getLibrary()
            } else {
                loadOffline()
            }
        }

        // Row taps go to an EbookItemClickListener that is given this fragment.
        myShelfEbookAdapter?.setOnItemClickListener(EbookItemClickListener(this))

        // filterPref gives a pair of (changed flag, stored params). A stored choice is turned back
        // into a SortLibraryEbook, with the default used when params are missing or map to
        // nothing; otherwise the current sort is reapplied. Either way onChangeSort saves and
        // re-sorts.
        LibraryPref.filterPref(requireContext(), "MY_EBOOK").let { sortPref ->
            val isSortChange = sortPref.first
            val sortParams = sortPref.second
            if (isSortChange) {
                onChangeSort(if (sortParams == null) SortLibraryEbook.defaultMyEbook() else with(LibraryPref) { sortParams.getEbookSort() }
                        ?: SortLibraryEbook.defaultMyEbook())
            } else {
                onChangeSort(sort.sortSelect ?: SortLibraryEbook.defaultMyEbook())
            }
        }

        // The empty state starts hidden and checkEmpty shows it when originalList is empty. Its
        // button switches the bottom tab to EBOOK.
        binding.layoutEmptyList.visibility = View.GONE
        binding.layoutEmptyList.title = getString(R.string.my_ebook_empty)
        binding.layoutEmptyList.buttonText = getString(R.string.go_to_store)
        binding.layoutEmptyList.setImageResource(R.drawable.img_empty_backdrop)
        binding.layoutEmptyList.buttonVisible = true
        binding.layoutEmptyList.setOnButtonClickListener {
            viewModel.getBottomNavigationSubject().onNext(TunwalaiNavigationView.Tab.EBOOK)
        }
    }

    var adapterSelect = 0
    var imgCoverUrl = ""
    var ebookIdSelect: Long = 0L
    /**
     * Request codes checked in onActivityResult.
     */
    private val GO_TO_WISHLIST = 106
    private val GO_TO_SHOP = 107

    /**
     * Shows 0% on the row at once, then enqueues two chained jobs: a download of url to
     * downloadPath, then an unzip. Both carry the ebook id and tag_download_ebook, the tag the
     * observer in initInstance watches; only the unzip job carries tag_unzip_ebook.
     */
    fun downloadEbook(downloadPath: String, url: String, ebookId: Long) {
        lifecycleScope.launch {
            myShelfEbookAdapter?.updateProgress(ebookId.toInt(), 0)
        }
        val downloadEbookWorker = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(workDataOf("input_url" to url, "input_download_path" to downloadPath))
                .addTag("$ebookId")
                .addTag("tag_download_ebook")
                .build()

        val unZipEbookWorker = OneTimeWorkRequest.Builder(UnzipEbookWorker::class.java)
                .addTag("$ebookId")
                .addTag("tag_download_ebook")
                .addTag("tag_unzip_ebook")
                .build()
        val wm: WorkManager = WorkManager.getInstance(requireContext())
        // The unzip job starts only after the download job succeeds, and WorkManager passes the
        // download job's output data to it as input. If the download fails, the unzip job is
        // marked failed as well.
        wm.beginWith(downloadEbookWorker).then(unZipEbookWorker).enqueue()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the wishlist switches to the EBOOK tab.
        if (requestCode == GO_TO_WISHLIST && resultCode == RESULT_OK) {
            viewModel.getBottomNavigationSubject().onNext(TunwalaiNavigationView.Tab.EBOOK)
        } else if (requestCode == GO_TO_SHOP) {
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.Default) {
                    originalList.values.forEach {
                        val hashFolderEBook = File(requireContext().filesDir, it.id.toString())
                        it.isHaveCacheFile = File(hashFolderEBook, FilenameUtils.getBaseName("ebook.zip")).exists()
                    }
                }
                myShelfEbookAdapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Shows a blocking progress dialog, then collects the user's review for this ebook. Loading
     * values are skipped; an Error opens an empty review dialog and a Success opens it with the
     * existing review.
     */
    fun getMyReviewAndShowDialog(ebookId: String) {
        val dialog = ProgressDialog.show(requireContext(), "Loading", "Please wait...")
        lifecycleScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            myShelfEbookViewModel.getMyReviewFlow(melnevexId, ebookId).collect {
                // The flow starts with Loading; the dialog waits for the settled result.
                if (it is Result.Loading) return@collect
                dialog.dismiss()
                if (it is Result.Error) {
                    showDialogReviewEBook(ebookId, null)
                } else {
                    showDialogReviewEBook(ebookId, (it as Result.Success).data)
                }
            }
        }
    }

    /**
     * Opens the write-review dialog; review is null for a new review. Success shows a snackbar,
     * and failure shows a toast with the error message.
     */
    fun showDialogReviewEBook(ebookId: String, review: ReviewInfoResponseModel?) {
        WriteReviewEBookDialog(
                ebookId,
                object : WriteReviewEBookDialog.OnReviewListener {
                    override fun onReviewSuccess(successText: String) {
                        SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                    }

                    override fun onReviewFailed(errorInfo: ErrorInfo) {
                        Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    }
                },
                review?.toReviewInfoModel(-1),
                ReviewType.Ebook
        ).show(childFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * A missing profile counts as not verified.
     */
    private fun checkVerifyEmail(): Boolean {
        return UserStorage.profile?.isVerifiedEmail ?: false
    }

    /**
     * Rebuilds hashMapEbookInfo from originalList. It filters by search text, sorts by the chosen
     * key and direction, and can group by download state; then it submits to the adapter and
     * updates the empty states and counter. Example: searching "sea" keeps rows whose title or
     * author contains it in any case, such as title "The Sea" or author "SEAN".
     */
    fun refreshSort() {
        hashMapEbookInfo.clear()
        var filteredList = mutableListOf<Data>()
        if (currentSearchText.isNotBlank()) {
            hashMapEbookInfo.clear()
            // Matching is a case-insensitive substring test on title or author; a null field
            // counts as no match.
            filteredList = originalList.values.filter {
                it.title?.lowercase()
                        ?.contains(currentSearchText.lowercase()) ?: false
                        || it.authorName?.lowercase()
                        ?.contains(currentSearchText.lowercase()) ?: false
            }.toMutableList()
            originalList.filter {
                it.value.title?.contains(currentSearchText) ?: false
            }
        } else {
            // Blank text, empty or spaces only, keeps every row.
            filteredList.addAll(originalList.values)
        }
        when (sort.sortSelect) {
            SortLibraryEbook.FROM_UPDATE -> {
                // Date sorts run ascending when isReverse is false and descending when it is true.
                if (!isReverse) {
                    filteredList.sortBy { it.updateDate }
                } else {
                    filteredList.sortByDescending { it.updateDate }
                }
                // sortBy is stable, so this second pass splits rows into isHaveCacheFile false
                // then true and keeps the date order inside each group. Example: C (cached), B, A
                // in date order become B, A, C.
                if (isEnableSortHaveDownload) {
                    if (filteredList.size > 1) {
                        filteredList.sortBy {
                            it.isHaveCacheFile
                        }
                    }
                }
            }
            SortLibraryEbook.FROM_BUY -> {
                if (!isReverse) {
                    filteredList.sortBy { it.purchaseDate }
                } else {
                    filteredList.sortByDescending { it.purchaseDate }
                }
                if (isEnableSortHaveDownload) {
                    if (filteredList.size > 1) {
                        filteredList.sortBy {
                            it.isHaveCacheFile
                        }
                    }
                }
            }
            SortLibraryEbook.FROM_READ -> {
                if (!isReverse) {
                    filteredList.sortBy { it.lastReadDate }
                } else {
                    filteredList.sortByDescending { it.lastReadDate }
                }
                if (isEnableSortHaveDownload) {
                    if (filteredList.size > 1) {
                        filteredList.sortBy {
                            it.isHaveCacheFile
                        }
                    }
                }
            }
            // Titles compare with String.compareTo, so uppercase letters order before lowercase
            // ones.
            SortLibraryEbook.FROM_CHAR -> {
                if (isReverse) {
                    filteredList.sortBy { it.title }
                } else {
                    filteredList.sortByDescending { it.title }
                }
                if (isEnableSortHaveDownload) {
                    if (filteredList.size > 1) {
                        filteredList.sortBy {
                            it.isHaveCacheFile
                        }
                    }
                }
            }
            // FROM_DATE_ADD, or no sort chosen, keeps the order the library was loaded in.
            else -> Unit
        }
        // Rows are re-inserted in sorted order, and the LinkedHashMap keeps that order for the
        // adapter.
        for (library in filteredList) {
            hashMapEbookInfo[library.id] = library
        }
        myShelfEbookAdapter?.submitList(hashMapEbookInfo)
        // checkEmpty looks at originalList, so a search with no hits keeps the list area and shows
        // layoutSearchEmpty instead of the empty-library state.
        checkEmpty()
        // Three cases. A search with no hits shows the search-empty layout and sets
        // ebookMode(true). An empty library without a search hides that layout. Otherwise rows
        // exist. Multi-select is disabled in the first two cases.
        if (currentSearchText.isNotBlank() && getAdapterCount() == 0) {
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
        // The counter shows the number of rows left after filtering.
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_ebook_counter), myShelfEbookAdapter?.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.my_ebook_counter), myShelfEbookAdapter?.itemCount)
        }

    }


    /**
     * Confirms, then deletes filesDir/<base name of fileName>, which for rows built by
     * setEbookList is filesDir/<id>. If the folder is missing nothing happens and no snackbar
     * shows. After the delete, the row's isHaveCacheFile is rechecked on disk and the list
     * re-sorted, since download grouping may move the row.
     */
    private fun deleteEbook(info: Data) {
        val confirmDelete: ConfirmDeleteBottomSheetDialogFragment = ConfirmDeleteBottomSheetDialogFragment()
        confirmDelete.setMessage(String.format(getString(R.string.do_you_want_to_delete), info.title))
        confirmDelete.listener = (object : ConfirmDeleteBottomSheetDialogFragment.Listener {
            override fun confrimDelete() {
                val hashFolder = File(context?.filesDir, FilenameUtils.getBaseName(info.fileName))
                if (hashFolder.exists()) {
                    FileUtils.deleteDirectory(hashFolder)
                    myShelfEbookAdapter?.notifyDataSetChanged()
                    val eBookLibraryInfoFilter = originalList.filter { it.value.id == info.id }.values
                    eBookLibraryInfoFilter.forEach {
                        val hashFolderEBook = File(requireContext().filesDir, it.id.toString())
                        val pathHash: String = File(hashFolderEBook, FilenameUtils.getBaseName("ebook.zip")).absolutePath
                        val fileHash = File(pathHash)
                        it.isHaveCacheFile = fileHash.exists()
                    }
                    refreshSort()
                    showCustomSnackbar(getString(R.string.delete_completed))
                }
            }
        })
        confirmDelete.show(childFragmentManager, "confirmDelete")
    }


    @SuppressLint("InflateParams")
    fun multiDeleteEbook() {
        requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        val eBookForDeleteList = hashMapEbookInfo.values.filter { it.isChecked }

        if (eBookForDeleteList.isEmpty()) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }

        for (ebookItem in eBookForDeleteList) {
            val hashFolder = File(context?.filesDir, FilenameUtils.getBaseName(ebookItem.fileName))

            if (hashFolder.exists()) {
                FileUtils.deleteDirectory(hashFolder)
                myShelfEbookAdapter?.notifyDataSetChanged()
                // Read again after the delete, so the row reports false unless the folder is still
                // there.
                ebookItem.isHaveCacheFile = hashFolder.exists()
            }
            // Every selected row has its tick cleared, whether or not it had files on disk.
            ebookItem.isChecked = false
        }

        refreshSort()
        // This runs from the delete button shown in edit mode, so the toggle turns edit mode off.
        viewModel.toggleIsEnableEditMode()
        if (isSearchCtrl) {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.search_ebook_counter), myShelfEbookAdapter?.itemCount)
        } else {
            binding.layoutSearAndSort.txtChapterCount.text = String.format(getString(R.string.my_ebook_counter), myShelfEbookAdapter?.itemCount)
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        checkEmpty()
        // Passes on the state that refreshSort and checkEmpty just computed.
        viewModel.ebookMode(isMultiDisable)

        showCustomSnackbar(getString(R.string.delete_completed))
    }

    /**
     * Shows the spinner, then asks the server for the library of the user's numeric id. Without an
     * id the spinner stops and nothing loads; an error falls back to the JSON cache.
     */
    private fun getLibrary(shouldClearMap: Boolean = true) {
        binding.swipeRefreshLayout.isRefreshing = true
        val melnevexNumericId = userInfoModel?.authorizeModel?.melnevexNumericId ?: run {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        EbookWriterAPI.getInstance()
                .getLibrary(melnevexNumericId, object : IRequestListener<BaseEBookLibrary> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        loadOffline()
                    }

                    override fun onComplete(result: BaseEBookLibrary) {
                        // Both maps are cleared before the activity check, so a result that
                        // arrives after detach leaves them empty.
                        originalList.clear()
                        hashMapEbookInfo.clear()

                        if (activity == null) return

                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false

                        // The cache is written before the list is built, so a later loadOffline
                        // sees this same response.
                        stampFileJson(result)
                        setEbookList(result)
                    }
                })
    }

    /**
     * Turns each library item into a Data row in originalList, newest purchase first. The
     * last-read time comes from the stored bookmark whose storyId equals the ebook id as text, and
     * is empty when there is none; isHaveCacheFile comes from the disk check. A null result or
     * null items changes nothing.
     */
    private fun setEbookList(result: BaseEBookLibrary?) {
        result?.data?.items?.let { items ->
            val allLastRead = EbookUserPref.getLastRead(requireContext(), UserStorage.melnevexId.toString())
                    ?: arrayListOf()

            // Insertion order is the order shown for sorts that do not reorder. A duplicate id
            // keeps its first position but takes the later item's values.
            for (libraryInfo in items.sortedByDescending { it.purchaseDate }) { // Sort
                val data = Data().apply {
                    fileName = libraryInfo.id.toString()
                    id = libraryInfo.id
                    title = libraryInfo.title
                    coverImageUrl = libraryInfo.coverImageUrl
                    tag = libraryInfo.tag
                    authorName = libraryInfo.authorName
                    // A missing author id becomes "0".
                    authorId = libraryInfo.authorId?.toString() ?: "0"
                    updateDate = libraryInfo.updateDate
                    purchaseDate = libraryInfo.purchaseDate
                }

                val bookMark = allLastRead.find { book -> book.storyId == libraryInfo.id.toString() }
                data.lastReadDate = bookMark?.lastAccessTime ?: ""

                data.isHaveCacheFile = checkFileExits(libraryInfo)

                // A missing exclusive type is treated as NoneExclusive.
                data.exclusiveType = libraryInfo.exclusiveType ?: ExclusiveType.NoneExclusive

                data.isImageAiGenerated = libraryInfo.isImageAiGenerated

                originalList[libraryInfo.id] = data
            }
            // An empty library sets ebookMode(true); any items clear it.
            if (items.isEmpty()) {
                viewModel.ebookMode(true)
            } else {
                viewModel.ebookMode(false)
            }

            refreshSort()
            // Publishes the shown count to the shared view model.
            viewModel.myShelfEbookCount.value = myShelfEbookAdapter?.itemCount
            // With no items, the RecyclerView and the adapter both get a one-column grid manager.
            if (items.size == 0) {
                val gridLayoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = gridLayoutManager
                myShelfEbookAdapter?.layoutManager = gridLayoutManager
            }
            myShelfEbookAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A book counts as downloaded when filesDir/<id>/ebook exists; getBaseName strips ".zip" to
     * give that name.
     */
    private fun checkFileExits(item: EbookLibraryInfo): Boolean {
        val hashFolderEBook = File(requireContext().filesDir, item.id.toString())
        val pathHash: String = File(hashFolderEBook, FilenameUtils.getBaseName("ebook.zip")).absolutePath
        val fileHash = File(pathHash)

        return fileHash.exists()
    }

    /**
     * Only originalList decides here: empty means the empty-library state and no multi-select.
     */
    private fun checkEmpty() {
        if (originalList.isEmpty()) {
            binding.layoutEmptyList.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            isMultiDisable = true
        } else {
            binding.layoutEmptyList.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }


    /**
     * Saves the whole server response as JSON in filesDir, so loadOffline can rebuild the list
     * without network. Write failures are reported to Crashlytics and otherwise ignored.
     */
    private fun stampFileJson(result: BaseEBookLibrary) {
        val gson = Gson()
        val jsonString = gson.toJson(result)
        // The cache file is per user: cacheEBook<melnevexNumericId>.json in filesDir, the same name
        // loadOffline reads. userInfoModel must be non-null here, or the !! throws.
        val fileName = "cacheEBook" + userInfoModel!!.authorizeModel.melnevexNumericId + ".json"
        val myExternalFile = File(context?.filesDir, fileName)
        try {
            val fileOutputStream = FileOutputStream(myExternalFile)
            try {
                // Writes bytes from the specified byte array to this file output stream
                fileOutputStream.write(jsonString.toByteArray())
            } finally {
                // Close the file output stream
                fileOutputStream.flush()
                fileOutputStream.close()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reads the file line by line and joins the lines without separators. Line breaks are only
     * whitespace in JSON, so Gson parses the result the same way. use closes the reader even on
     * error.
     */
    @Throws(IOException::class)
    private fun readCacheFile(hashFile: File): String {
        //Read text from file
        val hashJson = StringBuilder()
        BufferedReader(FileReader(hashFile)).use { br ->
        var line: String? = null
        while (br.readLine().also { line = it } != null) {
            hashJson.append(line)
        }
        }
        return hashJson.toString()
    }

    /**
     * Stops the loading indicators, then rebuilds the list from cacheEBook<id>.json if that file
     * exists. A missing file leaves the current rows as they are. A read or parse error is
     * reported, and setEbookList(null) then changes nothing. userInfoModel must be set, or the !!
     * throws.
     */
    private fun loadOffline() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        val fileName = "cacheEBook" + userInfoModel!!.authorizeModel.melnevexNumericId + ".json"
        var result: BaseEBookLibrary? = null
        val hashFile = File(context?.filesDir, fileName)
        if (hashFile.exists()) {
            try {
                val hashJson = readCacheFile(hashFile)
                result = Gson().fromJson(hashJson, BaseEBookLibrary::class.java)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            setEbookList(result)
        }
    }

    /**
     * Shows a progress dialog and asks the server for the zip URL of this ebook, using the user's
     * id or 0 when it is missing. Success starts the download chain into downloadPath; an error
     * also clears FLAG_NOT_TOUCHABLE and shows a retry snackbar.
     */
    fun getPathLoadEBookUrl(downloadPath: String, ebookId: Long) {
        val dialog = ProgressDialog.show(activity, "Loading", "Please wait...")
        EbookWriterAPI.getInstance().getEBookZipFile(
            UserStorage.melnevexId?.toInt() ?: 0,
                ebookId, object : IRequestListener<BaseEBookZipFile> {
            override fun onComplete(result: BaseEBookZipFile) {
                dialog.dismiss()
                // The result's data is the URL of the ebook's zip file.
                downloadEbook(downloadPath, result.data, ebookId)
            }

            override fun onError(errorInfo: ErrorInfo) {
                dialog.dismiss()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.try_again))
            }
        })
    }

    /**
     * Confirm opens VerifyEmailActivity through verifyEmailLauncher; cancel just closes the sheet.
     */
    private fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet
                .newInstance(
                        title = getString(R.string.verify_email_first_title),
                        description = getString(R.string.verify_email_message),
                        confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                verifyEmailLauncher.launch(Intent(requireContext(), VerifyEmailActivity::class.java))
                            }
                        },
                        buttonConfirmText = getString(R.string.verify_email_action),
                        buttonCancelText = getString(R.string.verify_email_later),
                )
                .show(childFragmentManager)
    }

    private fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.error_rating_days)).show(childFragmentManager)
    }

    /**
     * When the field had text, clearing it also runs the watcher's empty branch, which resets
     * search state and re-sorts.
     */
    override fun clearUIState() {
        viewModel.clearState()
        currentSearchText = ""
        binding.layoutSearAndSort.editTextToolBarSearch.text.clear()
    }

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Stores the sort, shows its label, saves its params (1 when it has none) and re-sorts the
     * loaded rows without reloading.
     */
    override fun onChangeSort(sort: SortLibraryEbook) {
        this.sort = SortFilterEbook(sort)
        binding.layoutSearAndSort.buttonStoryFilter.text = this.sort.sortSelect?.text(requireContext())
        LibraryPref.setFilterPref(requireContext(), sort.params ?: 1, "MY_EBOOK")
        refreshSort()
    }


    /**
     * Runs when the page gains focus: it reloads online or from the cache, then reapplies the
     * sort. onChangeSort re-sorts the rows present now, and an online load sorts again when its
     * reply arrives.
     */
    fun focusPageFragment() {
        checkEmpty()

        if (Util.isInternetAvailable(requireContext())) {
            getLibrary()
        } else {
            loadOffline()
        }

        viewModel.ebookMode(isMultiDisable)
        onChangeSort(sort.sortSelect ?: SortLibraryEbook.defaultMyEbook())
    }

    /**
     * Builds a 2000 ms snackbar, inserts the app's own layout as the first child of the snackbar
     * view, and hides its icon.
     */
    fun showCustomSnackbar(text: String) {
        val snackbar = Snackbar.make(binding.root, "", 2000)
        snackbar.view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_snackbar)

        val customView = layoutInflater.inflate(R.layout.layout_snackbar, null)
        customView.findViewById<TextView>(R.id.txtMessage)?.text = text
        customView.findViewById<ImageView>(R.id.imgSnackBar)?.apply {
            visibility = View.GONE
            setOnClickListener {
                snackbar.dismiss()
            }
        }
        (snackbar.view as Snackbar.SnackbarLayout).addView(customView, 0)

        snackbar.show()
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = MyShelfEbookFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before any lifecycle state. When VerifyEmailActivity returns, with any result,
     * the profile is fetched again if a member id exists.
     */
    private val verifyEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        UserStorage.memberIdOrNull?.let {
            myShelfEbookViewModel.getProfileInfo(it)
        }
    }


}
