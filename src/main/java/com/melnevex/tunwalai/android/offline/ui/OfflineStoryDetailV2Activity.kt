/*
 * Shows one story's chapter list for offline reading and starts chapter downloads from it. When
 * online, onCreate fetches story detail, then chapters, then purchase state; when offline, it
 * loads local data instead. listAllChapter is the master list, and rearrangeChapterWithMode
 * derives the filtered and sorted listChapterModel that the adapter shows. Room and WorkManager
 * LiveData observers copy download state into listAllChapter and post messages to a handler on the
 * app's background thread, which persists the list. Download requests come from the menu or from
 * EventBus ChapterAction events and must first pass havePermissionVIPDownload.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityOfflineStoryDetailBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.offline.adapter.OfflineChapterAdapterV2
import com.melnevex.tunwalai.android.offline.worker.DownloadOfflineManager
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class OfflineStoryDetailV2Activity : BaseActivity() {
    override fun getScreenName(): String = "Offline Story Detail"

    /**
     * generateViewId gives IDs that cannot clash with the resource IDs of the inflated menu, so
     * these items can be added and removed at runtime without touching inflated entries.
     */
    private val MENU_START_OVER: Int = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT: Int = ViewCompat.generateViewId()
    /**
     * Stays null until onCreateOptionsMenu runs. Every menu access uses safe calls, so LiveData or
     * onResume callbacks that arrive earlier simply do nothing to the menu.
     */
    private var mMenu: Menu? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Mirrors the adapter's edit mode. CallEditMode events toggle it and back press clears it, and
     * both always update the adapter alongside it.
     */
    private var isEditMode: Boolean = false
    var adapter: OfflineChapterAdapterV2 = OfflineChapterAdapterV2()
        private set
    /**
     * Derived from listAllChapter each time rearrangeChapterWithMode runs. It is the displayed
     * order, and downloadAll queues exactly this list.
     */
    private var listChapterModel = emptyList<ChapterModel>()
    /**
     * Full chapter list in server order. Fetches replace it wholesale, the download status
     * observer mutates its ChapterModel objects in place, and it is what gets written to the
     * database.
     */
    var listAllChapter = emptyList<ChapterModel>()
    /**
     * SupervisorJob keeps one failed child of scope from cancelling the others. Both are cancelled
     * in onDestroy.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    var storyDetail: StoryDetailModel? = null
    private var userState: StoryUserStateInfo? = null

    /**
     * Latest makes rearrangeChapterWithMode reverse the list, so the newest chapter is shown
     * first.
     */
    private var mCurrentMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest()
    /**
     * When false, only chapters whose statusDownloadContent is not STATUS_IDLE are shown. Chapter
     * clicks in the online path use the same rule.
     */
    private var showAllContent: Boolean = true

    private val memberApi: MemberApiService by inject()

    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(
            this
        )
    }

    /**
     * Scope for chapter deletion and database writes, cancelled in onDestroy. The exception
     * handler below only prints the stack trace, so a failure in those launches does not crash the
     * app.
     */
    internal val mainScope = MainScope()
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }

    val binding: ActivityOfflineStoryDetailBinding by lazy {
        ActivityOfflineStoryDetailBinding.inflate(layoutInflater)
    }

    // Runs on the app's background handler thread
    private val handlerOffline = object : Handler(TunwalaiApp.handlerThread.looper) {
        // Messages 324 and 325 both save listAllChapter. Senders remove pending copies before
        // posting, so a burst of status changes collapses into few writes.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                324, 325 -> saveCurrentChapterDisplayToDatabase()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registration happens before the blank-id check, and onDestroy unregisters, which also
        // covers the early finish path.
        EventBus.getDefault().register(this)

        // Missing extras become empty strings. A blank id finishes the activity before any
        // observer or network call is set up.
        storyId = intent?.getStringExtra("key_storyId").orEmpty()
        storyTitle = intent?.getStringExtra("key_title").orEmpty()

        if (storyId.isBlank()) {
            Toast.makeText(this, "Story Id not found.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The adapter gets the story id before initView attaches it to the RecyclerView.
        adapter.setStoryId(storyId)
        initView()
        initValue()

        // On each emission, every status row is matched by id against listAllChapter and copied
        // onto that chapter; a null status value becomes 0 and rows with no matching chapter are
        // skipped. The objects are shared with the adapter's list, so a full refresh is enough to
        // show the change.
        ContentOfflineManager.instant.db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId).observe(this, Observer {
                it.forEach { status ->
                    listAllChapter.find { chapterModel -> chapterModel.id == status?.id }
                        ?.also { chapterModel ->
                            chapterModel.isCompleteDownload = status?.isCompleteDownload
                            chapterModel.statusDownloadContent =
                                status?.statusDownloadContent ?: 0
                        }
                }
                adapter.notifyDataSetChanged()
            })


        // Watches all work tagged with this story id. Each change runs observerDownload below.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId)
            .observe(this, observerDownload)
    }

    override fun onResume() {
        super.onResume()
        checkMenuItem()
    }

    override fun onBackPressed() {
        // A back press first leaves edit mode, and only the next one closes the screen.
        if (isEditMode) {
            isEditMode = false
            adapter.enableEditMode(false)
            return
        }
        super.onBackPressed()
    }

    /**
     * all() is true for an empty list, so isDownloading is also cleared when no work exists for
     * this story. Any pending 324 message is replaced with a new one, so the background save runs
     * once per latest state.
     */
    private var observerDownload: Observer<List<WorkInfo>> =
        Observer<List<WorkInfo>> { allWork ->
            val checkAllWorker = allWork.all { it.state.isFinished }

            if (checkAllWorker) {
                isDownloading = false
            }

            handlerOffline.removeMessages(324)
            Message().also {
                it.what = 324
                it.obj = allWork
            }.also {
                handlerOffline.sendMessage(it)
            }

        }

    /**
     * Does nothing for a blank id. The try only guards the synchronous launch; getReadList runs
     * later on scope.
     */
    private fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) return

            scope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Moves to Dispatchers.Default. A missing user id or story id is passed as an empty string,
     * and ReadListListener gets both this coroutine scope and the activity.
     */
    private suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@OfflineStoryDetailV2Activity,
                userInfoModel?.userProfileModel?.id.orEmpty(),
                storyId.orEmpty(),
                ReadListListener(
                    this,
                    this@OfflineStoryDetailV2Activity
                )
            )
        }
    }

    /**
     * Set true as soon as a download is queued, and false when observerDownload sees every work
     * item finished.
     */
    internal var isDownloading = false
    var storyId = ""
        private set
    private var storyTitle = ""
    /**
     * Held so onDestroy can cancel the offline load, because it runs in its own MainScope.
     */
    internal var loadLocalJob: Job? = null
    override fun initValue() {
        findViewById<View>(R.id.iconBack)?.setOnClickListener { finish() }

        // Online goes through fetchDetailAPI and its chain. Offline loads local data on IO, then,
        // back on the main thread, reloads the read list and rebuilds the chapter view in that
        // order.
        if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            checkUpdateOnline()
        } else {
            loadLocalJob = MainScope().launch {
                withContext(Dispatchers.IO) {
                    loadLocalStory()
                }
                setReadList(AppConfig.instance.userInfoModel, storyId)
                rearrangeChapterWithMode()
            }
        }
    }

    private fun checkUpdateOnline() {
        fetchDetailAPI(storyId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.story_detail_offline, menu)
        // Dynamic items are added after inflation: MENU_START_OVER here via checkMenuItem, and
        // MENU_DELETE_OFFLINE_CONTENT from the observer in checkShouldShowDeleteStory.
        mMenu = menu
        refreshStateMenuShowAllContent()

        //add menu
        checkMenuItem()
        return true
    }

    /**
     * Reads the saved read list synchronously and always hides the two inflated private and draft
     * items. A non-empty list adds the start-over item once, at order 3. An empty list closes the
     * menu and, 150 ms later on the main scheduler, removes the item if present and reloads the
     * read list. For example, after start-over saves an empty ListReadedInfo, this call removes
     * the item.
     */
    fun checkMenuItem() {
        val readList =
            UserPref.getReadInformation(
                this,
                AppConfig.instance.userInfoModel?.userProfileModel?.id.orEmpty(),
                storyId
            )

        mMenu?.findItem(R.id.itemMangaOfflinePrivate)?.isVisible = false
        mMenu?.findItem(R.id.itemMangaOfflineDraft)?.isVisible = false

        if (readList.count() > 0) {
            //add Menu
            if (mMenu?.findItem(MENU_START_OVER) == null) {
                mMenu?.add(Menu.NONE, MENU_START_OVER, 3, "เริ่มต้นอ่านใหม่")
            }

        } else {
            mMenu?.close()
            Observable.timer(150, TimeUnit.MILLISECONDS)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    if (mMenu?.findItem(MENU_START_OVER) != null) {
                        //remove Menu
                        mMenu?.removeItem(MENU_START_OVER)
                        setReadList(
                            AppConfig.instance.userInfoModel,
                            storyId
                        )
                    }
                })
        }
    }

    /**
     * Returns true for every item, including ones not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Start over clears the last-read chapter to an empty id and the read list to an empty
            // ListReadedInfo. checkMenuItem then sees no read entries and removes this item.
            MENU_START_OVER -> {
                //save last read
                UserPref.saveLastRead(
                    this,
                    AppConfig.instance.userInfoModel?.userProfileModel?.id.orEmpty(),
                    storyId, ""
                )
                //save read list
                UserPref.saveReadInformation(
                    this,
                    AppConfig.instance.userInfoModel?.userProfileModel?.id,
                    storyId,
                    ListReadedInfo()
                )
                checkMenuItem()
            }

            R.id.itemToggleMenuDownload -> {
                toggleShowChapter()
            }

            R.id.itemDownloadAll -> {
                downloadAll()
            }

            MENU_DELETE_OFFLINE_CONTENT -> {
                deleteThisStory()
            }
        }

        return true
    }

    /**
     * Shows the loading dialog, deletes local story data on IO, then hides the dialog and
     * finishes, in that order.
     */
    private fun deleteThisStory() {
        MainScope().launch {
            showLoading(true)
            withContext(Dispatchers.IO) {
                deleteStoryLocal()
            }
            showLoading(false)
            finish()
        }
    }

    private fun toggleShowChapter() {
        // Flip first, so the rebuilt list and the menu title both reflect the new value.
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    /**
     * Chooses the toggle item's title from showAllContent. It is called after each toggle and once
     * the menu exists, because mMenu is null before then.
     */
    private fun refreshStateMenuShowAllContent() {
        if (showAllContent) {
            mMenu?.findItem(R.id.itemToggleMenuDownload)?.title = "แสดงตอนที่ดาวน์โหลดแล้ว"
        } else {
            mMenu?.findItem(R.id.itemToggleMenuDownload)?.title = "แสดงตอนทั้งหมด"
        }
    }

    /**
     * Numbers come from listAllChapter, not the displayed list, so a chapter keeps its 1-based
     * server position after filtering or reversing. Example: chapters a, b, c with only c
     * downloaded and showAllContent false gives [c], and the map still says c → 3. Chapters with a
     * null id get no number.
     */
    private fun rearrangeChapterWithMode() {
        val chapterPositionMap = linkedMapOf<String, Int>()
        listAllChapter.forEachIndexed { index, chapterModel ->
            chapterModel.id?.let {
                chapterPositionMap[it] = index + 1
            }
        }

        listChapterModel = if (showAllContent) listAllChapter else listAllChapter.filter {
            it.statusDownloadContent != ChapterModel.STATUS_IDLE
        }
        // asReversed returns a reversed view of the filtered list rather than a sorted copy.
        if (mCurrentMode is ListChaptersModel.SortMode.Latest) listChapterModel =
            listChapterModel.asReversed()
        adapter.setListChapter(listChapterModel, chapterPositionMap)
    }

    /**
     * Needs loaded story detail and a passed permission check. It saves the story as the current
     * download, then queues listChapterModel, the current filtered and sorted view, as both lists
     * of the display. isDownloading is set right away, before WorkManager reports anything.
     */
    private fun downloadAll() {
        storyDetail?.let { detail ->
            if (havePermissionVIPDownload()) {
                OfflineSharePref.INSTANCE.saveCurrentStoryDownload(this@OfflineStoryDetailV2Activity,
                    detail)
                val display = DownloadService.ListChapterDisplay(
                    listChapterModel,
                    listChapterModel
                )
                lifecycleScope.launch {
                    DownloadOfflineManager.startDownload(this@OfflineStoryDetailV2Activity,
                        display)
                }

                isDownloading = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        binding.textViewToolbarTitle.text = storyTitle

        setSupportActionBar(binding.toolbar)
        // The action bar's home affordances are turned off; initValue wires the layout's own
        // iconBack to finish instead.
        supportActionBar?.setHomeButtonEnabled(false) // disable the button
        supportActionBar?.setDisplayHomeAsUpEnabled(false) // remove the left caret
        supportActionBar?.setDisplayShowHomeEnabled(false) // remove the icon

        // Registered here so the delete item tracks the offline chapter count for the whole life
        // of the activity.
        checkShouldShowDeleteStory()

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter

        adapter.setOnStoryDetailAdapterListener(object : OnOfflineChapterAdapterListener {
            override fun onModeChange(mode: ListChaptersModel.SortMode) {
                // Store the mode before rebuilding, because rearrangeChapterWithMode reads
                // mCurrentMode.
                mCurrentMode = mode
                rearrangeChapterWithMode()
            }

            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                chapterInfo: ChapterModel?,
            ) {
                // Online, storyDetail's chapter items are rebuilt with the current filter in
                // server order (never reversed), and the tapped chapter's index in that list is
                // passed to the reader. Offline, only chapters with updated or complete downloaded
                // content open in the offline reader; others get an alert.
                if (InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineStoryDetailV2Activity)) {
                    if (storyDetail?.listChaptersModel == null)
                        storyDetail?.listChaptersModel = ListChaptersModel()

                    storyDetail?.listChaptersModel?.apply {
                        items = listAllChapter.filter { model ->
                            showAllContent || model.statusDownloadContent != ChapterModel.STATUS_IDLE
                        }.toMutableList()
                    }

                    ActivityNavigate.getInstance().onOpenReaderActivity(this@OfflineStoryDetailV2Activity,
                        8,
                        storyDetail,
                        storyDetail?.listChaptersModel?.items?.indexOf(chapterInfo) ?: 0,
                        false,
                        showAllContent
                    )
                } else {
                    if ((chapterInfo?.isHaveUpdateContent == true) || (chapterInfo?.isCompleteDownload == true)) {
                        ActivityNavigate.getInstance().onOpenOfflineReaderActivity(
                            this@OfflineStoryDetailV2Activity,
                            8,
                            storyId,
                            chapterId,
                            showAllContent
                        )
                    } else {
                        AlertDialogExtension.setSimpleAlertDialog(this@OfflineStoryDetailV2Activity,
                            getString(R.string.dialog_cannot_connect_title),
                            getString(R.string.occurred_error_please_try_again))
                    }
                }
            }
        })
    }

    /**
     * Edit mode can only be switched on while the delete item exists, meaning the story has
     * offline chapters; otherwise it is forced off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
            isEditMode = false
            adapter.enableEditMode(false)
        } else {
            isEditMode = !isEditMode
            adapter.enableEditMode(isEditMode)
        }
    }

    /**
     * A count above zero adds the delete item once, at order 5; zero removes it. Removing an
     * absent item is a no-op.
     */
    private fun checkShouldShowDeleteStory() {
        ContentOfflineManager.instant.db.metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId)
            .observe(this, Observer {
                if (it > 0) {
                    if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
                        mMenu?.add(Menu.NONE,
                            MENU_DELETE_OFFLINE_CONTENT,
                            5,
                            getString(R.string.delete_content))
                    }
                } else {
                    mMenu?.removeItem(MENU_DELETE_OFFLINE_CONTENT)
                }
            })
    }

    /**
     * Delete shows its own progress dialog and hands it to the two-argument onActionChapterInfo
     * overload in mainScope. Download passes the permission gate and skips chapters already
     * downloaded. Coin chapters not yet purchased only show an alert. On mobile data the user must
     * confirm first; otherwise the single chapter is queued at once, with listAllChapter as the
     * display's full list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        if (info.action == ChapterAction.ACTION_DELETE) {
            val progressDialog = TransparentProgressDialog(this)
            progressDialog.show()

            mainScope.launch(coroutineExceptionHandler) {
                // This call resolves to the two-argument overload, not back to this method.
                onActionChapterInfo(progressDialog, info)
            }
        } else {
            if (info.action == ChapterAction.ACTION_DOWNLOAD) {
                if (havePermissionVIPDownload()) {
                    if (info.chapterInfo.statusDownloadContent != ChapterModel.STATUS_DOWNLOADED) {
                        if (info.chapterInfo.isCoin && !info.chapterInfo.isPurchased)
                            AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                                null,
                                getString(R.string.must_buy_chapter_before_download),
                                false,
                                { _, _ ->

                                },
                                { _ ->

                                })
                        else {
                            if (InternetConnectionUtil.checkIsMobileNetwork(this@OfflineStoryDetailV2Activity)) {
                                AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                                    "",
                                    getString(R.string.occurren_download_on_lte),
                                    true,
                                    getString(R.string.occurren_download_on_lte_positive),
                                    getString(R.string.cancel),
                                    { _, _ ->
                                        storyDetail?.let {
                                            OfflineSharePref.INSTANCE.saveCurrentStoryDownload(
                                                this@OfflineStoryDetailV2Activity,
                                                it)
                                            val display = DownloadService.ListChapterDisplay(
                                                listOf(info.chapterInfo),
                                                listAllChapter)
                                            lifecycleScope.launch {
                                                DownloadOfflineManager.startDownload(this@OfflineStoryDetailV2Activity,
                                                    display)
                                            }

                                            isDownloading = true
                                            adapter.notifyDataSetChanged()
                                        }
                                    })
                            } else {
                                storyDetail?.let {
                                    OfflineSharePref.INSTANCE.saveCurrentStoryDownload(
                                        this@OfflineStoryDetailV2Activity,
                                        it)
                                    val display = DownloadService.ListChapterDisplay(
                                        listOf(info.chapterInfo),
                                        listAllChapter)
                                    lifecycleScope.launch {
                                        DownloadOfflineManager.startDownload(this@OfflineStoryDetailV2Activity,
                                            display)
                                    }

                                    isDownloading = true
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own UI and returns false:
     * internet, then login, then the isDisableAds flag, then any unfinished work tagged offline.
     * Only when all pass does it return true.
     */
    @SuppressLint("InflateParams")
    private fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable()) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }

        // Check login
        if (!AppConfig.instance.isAuthorize) {
            // Not logged in opens LoginActivity for a result, and the download request is dropped.
            startActivityForResult(Intent(this, LoginActivity::class.java), 323)
            return false
        }

        // Check premium
        val userInfoModel = AppConfig.instance.userInfoModel
        // Users without isDisableAds get the package dialog, whose subscription button opens the
        // close-ads screen.
        if (!userInfoModel?.isDisableAds!!) {
            val layoutInflater = LayoutInflater.from(this)
            val view = layoutInflater.inflate(R.layout.dialog_please_choose_your_package, null)
            val dialog = Dialog(this, R.style.AlertDialogStyle)
            dialog.setContentView(view)

            val btnSubscription = view.findViewById<View>(R.id.btn_subscription)
            val btnCloseDialog = view.findViewById<View>(R.id.btnCloseDialog)
            btnSubscription?.setOnClickListener {
                ActivityNavigate.getInstance().onOpenCloseAdsActivity(supportFragmentManager)
                dialog.dismiss()
            }
            btnCloseDialog?.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return false
        }

        // Check Have Work In Progress
        val workInProgress =
            WorkManager.getInstance(this).getWorkInfosByTag("offline").get()

        if (workInProgress.isNotEmpty()) {
            for (progressItem in workInProgress) {
                if (!progressItem.state.isFinished) {
                    // An unfinished work item counts as ongoing when it carries a tag that starts
                    // with the prefix and has text after it. Example: "###story_id###123" becomes
                    // "123", so the download is blocked, whatever story that work belongs to.
                    val isHaveStoryIdOnGoing =
                        progressItem.tags.firstOrNull { it.startsWith("###story_id###") }
                            ?.replace("###story_id###", "").orEmpty()

                    if (isHaveStoryIdOnGoing.isNotEmpty()) {
                        showAlertDownloadDialog()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Unregisters events and drops queued handler messages first, so no save or event handler runs
     * on a dying activity. Then it cancels the coroutine jobs.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handlerOffline.removeCallbacksAndMessages(null)
        loadLocalJob?.cancel()
        mainScope.cancel()
        job.cancel()
        super.onDestroy()
    }

    private fun showAlertDownloadDialog() {
        // Confirming cancels all offline-tagged work, prunes finished work records and clears the
        // saved current-download story. Choosing wait does nothing.
        AlertDialogExtension.setAlertDialog(this,
            null,
            "มีรายการที่กำลังดาวน์โหลดค้างอยู่ \nต้องการยกเลิกรายการดาวน์โหลดก่อนหน้าหรือไม่",
            true,
            "ยกเลิกการดาวน์โหลด",
            "รอ",
            { _, _ ->
                WorkManager.getInstance(this).cancelAllWorkByTag("offline")
                WorkManager.getInstance(this).pruneWork()
                OfflineSharePref.INSTANCE.removeStoryDownload(this)
            },
            { _ -> })
    }

    /**
     * Needs a logged-in user, a story id and loaded story detail. The adapter is marked as not
     * loaded until the permission list arrives. Errors are ignored, which leaves that flag false.
     */
    private fun fetchChapterPurchaseAPI(storyID: String?) {
        val userInfoModel = AppConfig.instance.userInfoModel ?: return
        if (storyID.isNullOrEmpty()) return
        if (storyDetail == null) return

        val authorizeModel = userInfoModel.authorizeModel
        adapter.setIsChapterPurchaseLoaded(false)

        compositeDisposable.add(memberApi
            .getReadPermission(authorizeModel.melnevexNumericId.orEmpty(), storyID)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapObservable { apiResult ->
                val itemResult = apiResult.data as ItemResult
                // The response's items are the ids of purchased chapters as Ints, and
                // setPurchasedStatus marks listAllChapter against them.
                val items = itemResult.items.toMutableList()
                return@flatMapObservable Observable.just(setPurchasedStatus(items))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                adapter.setIsChapterPurchaseLoaded(true)
                // The purchase flags are in place, so the visible list is rebuilt and then saved.
                listAllChapter = result
                rearrangeChapterWithMode()

                // One immediate save covers every pending save, so both queued codes are dropped
                // and 325 goes to the front of the queue.
                handlerOffline.removeMessages(325)
                handlerOffline.removeMessages(324)

                Message().also {
                    it.what = 325
                }.also { msg ->
                    handlerOffline.sendMessageAtFrontOfQueue(msg)
                }
            }, { _ ->
            })
        )
    }

    /**
     * Called on the handler thread. toMutableList takes a new list, so later replacement of
     * listAllChapter does not affect this write; the ChapterModel objects are still shared.
     */
    fun saveCurrentChapterDisplayToDatabase() {
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }


    override fun onStart() {
        super.onStart()

        // storyDetail is null until the first detail fetch completes, so this only runs on later
        // starts, such as returning from the reader or from login. It then refreshes the read list
        // and, when online, the purchase state.
        if (storyDetail == null) return
        setReadList(AppConfig.instance.userInfoModel, storyId)
        if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            fetchChapterPurchaseAPI(storyId)
        }
    }

    /**
     * The inner call with a context argument is a different function; this wrapper only moves it
     * onto IO within mainScope.
     */
    private fun updateListChapterToDatabase(listResult: MutableList<ChapterModel>) {
        mainScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                updateListChapterToDatabase(this@OfflineStoryDetailV2Activity, listResult)
            }
        }
    }

    /**
     * Detail, description, stats and user state are requested together; zip needs all four to
     * succeed, and any single failure goes to onError. The combined model is written to disk on
     * the IO scheduler before the result reaches the main thread. Status 1 continues to the
     * chapter fetch; any other status updates the locally saved copy and shows an alert that
     * finishes on dismiss.
     */
    private fun fetchDetailAPI(storyID: String?) {
        if (storyID.isNullOrEmpty()) {
            finish()
            return
        }

        showLoading(true)
        val zip = Single.zip(
            CatalogV2API.apiService.getInfomationStoryDetail(storyID),
            CatalogV2API.getStoryDescription(storyID),
            CatalogV2API.apiService.getStoryStatInfo(storyID),
            memberApi.getStoryUserStateInfo(
                "TUNWALAI_202",
                AppConfig.instance.userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                storyID
            ),

            Function4 { storyInfomation: ApiResult<StoryInfo>,
                        aboutInfo: StoryDescriptionNetwork,
                        statInfo: ApiResult<StoryStatInfo>,
                        userStateAPI: ApiResult<StoryUserStateInfo> ->
                val storyDetailModel = StoryDetailModel()
                // Segments and HTML detail are set only when the response has them, so the model's
                // defaults stay otherwise.
                aboutInfo.segments?.let { segments -> storyDetailModel.segments = segments }
                aboutInfo.htmlContent?.let { htmlContent -> storyDetailModel.detail = htmlContent }

                with(storyDetailModel) {
                    setStoryInformation(storyInfomation.data)
                    setStatisics(statInfo.data.parseToStatistic())
                    isFavorite = userStateAPI.data.isFavorite
                }

                // Stored as a side effect on the zip's worker thread, not on the main thread.
                userState = userStateAPI.data
                storyDetailModel
            })
            .flatMap {
                return@flatMap Single.fromCallable {
                    saveStoryDetail(it)
                    return@fromCallable it
                }
            }
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                override fun onComplete(result: StoryDetailModel) {
                    storyDetail = result
                    if (storyDetail?.status == 1) {
                        fetchChapterAPI(storyID)
                        if (storyDetail == null) {
                            finish()
                            return
                        }
                        initStoryDetail()
                    } else {
                        PrefsOfflineContent().loadStoryDetail(this@OfflineStoryDetailV2Activity,
                            storyId)?.also { storyDetailModel ->
                            storyDetailModel.status = result.status
                            PrefsOfflineContent()
                                .saveStoryDetail(this@OfflineStoryDetailV2Activity,
                                    storyDetailModel)
                        }

                        AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                            null,
                            "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                            false,
                            { _, _ -> }, { _ -> finish() }
                        )
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // For 404 and 403, the saved offline copy keeps a status of 0 or 2
                    // respectively, and then the same finishing alert is shown. Other errors show
                    // their message and close the screen.
                    if (errorInfo.code == 404 || errorInfo.code == 403) {
                        PrefsOfflineContent().loadStoryDetail(this@OfflineStoryDetailV2Activity,
                            storyId)
                            ?.also { storyDetailModel ->
                                storyDetailModel.status = if (errorInfo.code == 404) 0 else 2
                                PrefsOfflineContent()
                                    .saveStoryDetail(this@OfflineStoryDetailV2Activity,
                                        storyDetailModel)
                            }

                        AlertDialogExtension.setAlertDialog(this@OfflineStoryDetailV2Activity,
                            null,
                            "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                            false,
                            { _, _ -> }, { _ -> finish() }
                        )
                    } else {
                        showErrorMessage(errorInfo)
                        finish()
                    }
                }
            })
    }

    private fun initStoryDetail() {
        // The detail fetch can finish after the user has left the screen, so this returns without
        // touching the dialog.
        if (isDestroyed || isFinishing) return
        showLoading(false)
        setReadList(AppConfig.instance.userInfoModel, storyId)
    }

    private fun showLoading(show: Boolean) {
        // Showing a dialog on a finishing or destroyed activity is avoided here. mProgressDialog
        // is lazy, so it is created on the first show.
        if (isFinishing || isDestroyed) return
        if (show) {
            mProgressDialog.show()
        } else {
            mProgressDialog.dismiss()
        }
    }

    /**
     * Writes the Gson JSON as UTF-8 to filesDir under the story id with an .ob extension; id 42
     * becomes 42.ob. Write failures are only reported to Crashlytics.
     */
    private fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        if (storyDetailModel == null)
            return

        val serialized = StoryGsonBuilder().create().toJson(storyDetailModel)
        try {
            FileUtils.write(File(filesDir, "${storyDetailModel.id}.ob"),
                serialized,
                Charset.forName("utf-8"))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showErrorMessage(errorInfo: ErrorInfo) {
        Util.showErrorMessage(errorInfo)
    }

    private fun fetchChapterAPI(storyID: String?) {
        if (storyID.isNullOrEmpty()) {
            finish()
            return
        }

        showLoading(true)
        CatalogV2API.apiService
            .getStoryChaptersV2All(storyID)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object :
                TunwalaiSingleObserverExperiment<ApiResult<ListStoreChapterV2>>() {
                // The result is dropped if storyDetail is null. Otherwise numChapter is set from
                // the full list and the view is rebuilt. The purchase fetch comes last because
                // setPurchasedStatus reads the new listAllChapter.
                override fun onComplete(result: ApiResult<ListStoreChapterV2>) {
                    val storyDetailModel = storyDetail
                    if (storyDetailModel != null) {

                        val listSearchModel =
                            ArrayList<ChapterModel>().apply {
                                addAll(result.data.items.map { it.parseToChapterModel() })
                            }
                        showLoading(false)
                        listAllChapter = listSearchModel
                        storyDetailModel.numChapter = listAllChapter.size

                        rearrangeChapterWithMode()
                        fetchChapterPurchaseAPI(storyID)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showLoading(false)
                    showErrorMessage(errorInfo)
                }
            })
    }

    /**
     * Mutates each chapter in listAllChapter in place and returns a new list of the same objects.
     * A null items list marks every chapter unpurchased, and a null chapter id is compared as 0.
     * Example: items [5, 7] with chapter ids "5" and "6" gives true and false.
     */
    private fun setPurchasedStatus(items: MutableList<Int>?): MutableList<ChapterModel> {
        val listResult = listAllChapter.map { item ->
            item.isPurchased = items?.contains(item.id?.toInt() ?: 0) == true
            return@map item
        }.toMutableList()

        return listResult
    }

    companion object
}
