/*
 * Shows one story's chapter list for offline reading. When a connection is available it fetches
 * the story detail, then the chapter list, then the purchase status. Without one it rebuilds the
 * list from local data. listAllChapter is the master list. Two LiveData sources change its items
 * in place: download status rows from the database and WorkManager work tagged with the story id.
 * rearrangeChapterWithMode filters and orders that list into listChapterModel and hands it to the
 * adapter. Delete and download requests for single chapters, and edit-mode toggles, arrive through
 * EventBus while the activity is registered, between onCreate and onDestroy.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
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
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.shared.utils.isInternetAvailable
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityOfflineStoryDetailBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.offline.adapter.OfflineComicChapterAdapterV2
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
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.charset.Charset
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

/**
 * Starts from an intent carrying a story id and title. It finishes itself when the id is blank,
 * when the story detail fails to load or when the story turns out to be unavailable.
 */
class OfflineComicDetailV2Activity : BaseActivity() {
    /**
     * Inflated on first access. onCreate reads it in setContentView before initView touches any
     * view, so the views exist by the time initView runs.
     */
    val binding: ActivityOfflineStoryDetailBinding by lazy {
        ActivityOfflineStoryDetailBinding.inflate(layoutInflater)
    }

    /**
     * Set to true as soon as a download is started from this screen. Set back to false only when
     * observerDownload sees that every work item tagged with this story is finished.
     */
    internal var isDownloading = false
    private var isEditMode = false

    /**
     * Passed to the coroutines launched on mainScope. An exception escaping them is only printed
     * and does not reach the thread's default handler.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Resolved lazily through Koin on first use.
     */
    private val memberApi: MemberApiService by inject()
    private var recyclerView: RecyclerView? = null

    /**
     * Created with the activity. It gets the story id in onCreate before initView attaches it to
     * the RecyclerView.
     */
    var adapter = OfflineComicChapterAdapterV2()
        private set
    /**
     * Assigned when fetchDetailAPI succeeds. While it is null, downloadAll, single-chapter
     * downloads, fetchChapterPurchaseAPI and the refresh in onStart all do nothing.
     */
    var storyDetail: StoryDetailModel? = null
    /**
     * The filtered and ordered view of listAllChapter built by rearrangeChapterWithMode.
     * downloadAll downloads exactly this list, so what the user sees is what gets queued.
     */
    private var listChapterModel: List<ChapterModel> = emptyList()
    /**
     * Full chapter list, replaced by fetchChapterAPI and fetchChapterPurchaseAPI. The status
     * LiveData in onCreate changes its elements in place rather than replacing the list.
     */
    var listAllChapter: List<ChapterModel> = emptyList()
    /**
     * SupervisorJob, so one failing child launched on scope does not cancel the others. Cancelling
     * it in onDestroy stops every coroutine launched on scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Ids are generated at runtime so they cannot clash with ids from the inflated menu resource.
     * Each activity instance gets its own pair.
     */
    private val MENU_START_OVER = ViewCompat.generateViewId()
    private val MENU_DELETE_OFFLINE_CONTENT = ViewCompat.generateViewId()

    private var mMenu: Menu? = null
    /**
     * Latest count from the offline-chapter LiveData. It is kept so onCreateOptionsMenu can add
     * the delete item when the count arrived before the menu existed.
     */
    private var totalOfflineChapter = 0

    /**
     * Latest mode makes rearrangeChapterWithMode reverse listAllChapter. Any other mode keeps its
     * order.
     */
    private var mCurrentMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest()
    /**
     * When false, only chapters whose statusDownloadContent is not STATUS_IDLE are listed and
     * opened.
     */
    private var showAllContent = true
    /**
     * Filled as a side effect of the zip in fetchDetailAPI, on the IO scheduler.
     */
    private var userState: StoryUserStateInfo? = null

    /**
     * One shared dialog instance, shown and hidden only through showLoading.
     */
    private val mProgressDialog: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    /**
     * Holds the offline loading coroutine started in initValue so that onDestroy can cancel it.
     */
    internal var loadLocalJob: Job? = null

    /**
     * Main-thread scope for database work and chapter deletion, cancelled in onDestroy.
     */
    internal val mainScope = MainScope()

    /**
     * Empty until onCreate reads the intent. Every fetch, database query and WorkManager tag on
     * this screen uses it.
     */
    var storyId: String = ""
        private set
    private var storyTitle: String = ""

    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registration happens before the blank-id early return. The unregister in onDestroy
        // therefore always has a matching registration.
        EventBus.getDefault().register(this)
        // A missing extra becomes an empty string, and the blank check below then closes the
        // screen.
        storyId = intent?.getStringExtra("key_storyId") ?: ""
        storyTitle = intent?.getStringExtra("key_title") ?: ""
        if (storyId.isBlank()) {
            Toast.makeText(this, "Story Id not found.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The adapter needs the id before initView attaches it and before any chapter list is set.
        adapter.setStoryId(storyId)
        initView()
        initValue()
        // Each emitted row is matched to a chapter in listAllChapter by id, and its download
        // fields are copied onto that chapter object. Rows with no matching chapter are skipped.
        // For example, a row with id "12" and statusDownloadContent 2 sets chapter "12" to 2, and
        // a null status becomes 0. Only the adapter is refreshed here. The downloaded-only filter
        // is re-applied only when rearrangeChapterWithMode runs.
        ContentComicOfflineManager.getInstant().db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId).observe(this) { listStatus ->
                listStatus.forEach {
                    // Linear search of the whole list for each row.
                    val chapterModel = listAllChapter.find { model -> model.id == it?.id }
                    if (chapterModel != null) {
                        chapterModel.isCompleteDownload = it?.isCompleteDownload
                        chapterModel.statusDownloadContent =
                            it?.statusDownloadContent ?: 0
                    }
                }
                // A full refresh is needed because the chapters were changed in place, not
                // replaced.
                adapter.notifyDataSetChanged()
            }
        // Every WorkManager job tagged with this story id reaches observerDownload. The observer
        // is bound to this activity's lifecycle.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId).observe(this, observerDownload)
    }

    /**
     * Runs on the looper of the app's shared handler thread, not the main thread. Queued messages
     * are cleared in onDestroy.
     */
    private var handlerOffline = object : Handler(TunwalaiApp.getHandlerThread().looper) {
        override fun handleMessage(msg: Message) {
            // 325 is posted once the chapter purchase status has been refreshed
            if (msg.what == 325) {
                // Called on the handler thread. The save itself is launched onto mainScope and
                // then moved to Dispatchers.IO.
                saveCurrentChapterDisplayToDatabase()
            }
        }
    }

    override fun getScreenName(): String = "Offline Story Detail"

    @SuppressLint("ShowToast")
    override fun onResume() {
        super.onResume()
        checkMenuItem()
    }

    /**
     * The first back press only leaves chapter edit mode. A second press closes the screen.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            isEditMode = false
            adapter.enableEditMode(false)
            return
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns at once for a null or blank id. The catch covers only the synchronous launch call.
     * Exceptions thrown inside the coroutine are not caught by this try.
     */
    fun setReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        try {
            if (storyId.isNullOrBlank()) return
            scope.launch {
                getReadList(userInfoModel, storyId)
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Moves the UserPref lookup to Dispatchers.Default. It passes an empty user id when no profile
     * is loaded, and an empty story id when storyId is null.
     */
    suspend fun getReadList(userInfoModel: UserInfoModel?, storyId: String?) {
        withContext(Dispatchers.Default) {
            UserPref.getReadInformationListener(
                this@OfflineComicDetailV2Activity,
                userInfoModel?.userProfileModel?.id ?: "",
                storyId ?: "",
                GetReadListOnListReadListener(this, this@OfflineComicDetailV2Activity)
            )
        }
    }

    /**
     * Connectivity is checked once. Online, the network chain starts with fetchDetailAPI. Offline,
     * InitValueCoroutine runs on IO, and only after it finishes does the read list load and the
     * chapter list get rebuilt on the main thread.
     */
    override fun initValue() {
        this.findViewById<View>(R.id.buttonBack)?.setOnClickListener { finish() }
        if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            checkUpdateOnline()
        } else {
            loadLocalJob = MainScope().launch {
                withContext(Dispatchers.IO) {
                    InitValueCoroutine(this@OfflineComicDetailV2Activity).run()
                }
                setReadList(AppConfig.getInstance().getUserInfoModel(), storyId)
                rearrangeChapterWithMode()
            }
        }
    }

    /**
     * Entry point of the online chain: detail, then chapters, then purchases.
     */
    fun checkUpdateOnline() {
        fetchDetailAPI(storyId)
    }

    /**
     * Keeps a reference to the menu for the later updates in checkMenuItem,
     * checkShouldShowDeleteStory and refreshStateMenuShowAllContent. Counts that arrived before
     * the menu existed are applied here from totalOfflineChapter.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.comic_detail_menu_menu, menu)
        mMenu = menu
        if (totalOfflineChapter > 0) {
            menu?.add(Menu.NONE, MENU_DELETE_OFFLINE_CONTENT, 5, getString(R.string.text_delete_story_offline_content))
        }
        refreshStateMenuShowAllContent()
        checkMenuItem()
        return true
    }

    /**
     * The view-detail and bookmark items are hidden on every call. The start-over item (order 3)
     * is added at most once when stored read information has entries. When there are none, the
     * menu is closed and the item's removal is deferred.
     */
    fun checkMenuItem() {
        val readInformationModel: ListReadedInfo =
            UserPref.getReadInformation(
                this,
                AppConfig.getInstance().getUserInfoModel()?.userProfileModel?.id
                    ?: "", storyId
            )
        this.mMenu?.findItem(R.id.action_view_detail)?.isVisible = false
        this.mMenu?.findItem(R.id.action_bookmark)?.isVisible = false
        if (readInformationModel.count() > 0) {
            if (this.mMenu?.findItem(MENU_START_OVER) == null) {
                this.mMenu?.add(
                    Menu.NONE,
                    MENU_START_OVER,
                    3,
                    "เริ่มต้นอ่านใหม่"
                )
            }
        } else {
            this.mMenu?.close()

            // After 150 ms, on the main scheduler, the item is removed and the read list reloaded
            // only if the item still exists. Repeated calls while it is absent do nothing.
            Observable.timer(150, TimeUnit.MILLISECONDS)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe {
                    if (this.mMenu?.findItem(MENU_START_OVER) != null) {
                        this.mMenu?.removeItem(MENU_START_OVER)
                        setReadList(AppConfig.getInstance().getUserInfoModel(), storyId)
                    }
                }
        }
    }

    /**
     * Every item, matched or not, is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_START_OVER -> {
                // Start over clears the last-read chapter and stores an empty ListReadedInfo.
                // checkMenuItem then sees a count of 0 and removes the start-over item.
                UserPref.saveLastRead(
                    this,
                    AppConfig.getInstance().getUserInfoModel()?.userProfileModel?.id
                        ?: "", storyId, ""
                )
                UserPref.saveReadInformation(
                    this,
                    AppConfig.getInstance().getUserInfoModel()?.userProfileModel?.id,
                    storyId,
                    ListReadedInfo()
                )
                checkMenuItem()
            }
            R.id.action_show_all_offline_content -> toggleShowChapter()
            R.id.action_select_download -> downloadAll()
            MENU_DELETE_OFFLINE_CONTENT -> deleteThisStory()
        }
        return true
    }

    /**
     * The deletion runs on IO. The loading dialog stays up until it returns, and then the screen
     * closes.
     */
    fun deleteThisStory() {
        MainScope().launch {
            showLoading(true)
            withContext(Dispatchers.IO){
                DeleteThisStoryCoroutine(this@OfflineComicDetailV2Activity).run()
            }
            showLoading(false)
            finish()
        }
    }


    /**
     * Flips the filter, rebuilds the visible list and updates the menu title in that order, so
     * title and list agree.
     */
    fun toggleShowChapter() {
        showAllContent = !showAllContent
        rearrangeChapterWithMode()
        refreshStateMenuShowAllContent()
    }

    /**
     * Sets the toggle item's title according to showAllContent. Before the menu exists mMenu is
     * null, and the title is set later from onCreateOptionsMenu.
     */
    fun refreshStateMenuShowAllContent() {
        if (showAllContent) {
            mMenu?.findItem(R.id.action_show_all_offline_content)?.apply {
                title = "แสดงตอนที่ดาวน์โหลดแล้ว"
            }
        } else {
            mMenu?.findItem(R.id.action_show_all_offline_content)?.apply {
                title = "แสดงตอนทั้งหมด"
            }
        }
    }

    /**
     * Numbers are taken from positions in the full list before filtering, so a chapter keeps its
     * number in the downloaded-only view. Example: ids [a, b, c] with b idle gives the map a→1,
     * b→2, c→3. The filter leaves [a, c], and Latest shows [c, a] labelled 3 and 1. Chapters with
     * a null id get no number.
     */
    fun rearrangeChapterWithMode() {
        val mapChapterIndex = mutableMapOf<String, Int>()
        listAllChapter.forEachIndexed { index, chapterModel ->
            chapterModel.id?.let {
                mapChapterIndex[it] = index + 1
            }
        }
        listChapterModel = if (showAllContent) {
            listAllChapter
        } else {
            listAllChapter.filter {
                it.statusDownloadContent != ChapterModel.STATUS_IDLE
            }
        }
        if (mCurrentMode is ListChaptersModel.SortMode.Latest) {
            // asReversed returns a reversed view over the same list rather than a copy.
            listChapterModel = listChapterModel.asReversed()
        }
        adapter.setListChapter(listChapterModel, mapChapterIndex)
    }

    /**
     * The local copy lets the null check smart-cast. havePermissionVIPDownload can show login,
     * upsell or busy dialogs and return false, in which case nothing is queued.
     */
    fun downloadAll() {
        val storyDetail = storyDetail
        if (storyDetail != null && havePermissionVIPDownload()) {
            OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(this, storyDetail)
            // The visible list is passed as both arguments, so the current filter and order decide
            // which chapters are queued.
            val display = DownloadService.ListChapterDisplay(listChapterModel, listChapterModel)
            lifecycleScope.launch {
                DownloadOfflineManager.startDownloadComic(this@OfflineComicDetailV2Activity, display)
            }
            // Set right away rather than when WorkManager reports work, so the adapter can reflect
            // the started download immediately.
            isDownloading = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The action bar's home and up affordances are all turned off. The layout supplies its own
     * back button, which initValue wires up.
     */
    override fun initView() {
        binding.textViewToolbarTitle.text = storyTitle
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        // Must run after storyId is set, because it starts the LiveData that controls the delete
        // menu item.
        checkShouldShowDeleteStory()
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        adapter.setOnStoryDetailAdapterListener(object : OnOfflineChapterAdapterListener {
            // Sort mode changes come from the adapter. The list is rebuilt from listAllChapter
            // each time.
            override fun onModeChange(mode: ListChaptersModel.SortMode) {
                mCurrentMode = mode
                rearrangeChapterWithMode()
            }

            // Online, the story's chapter items are replaced with the same filter used on screen,
            // without the sort. The reader gets the clicked chapter's index within that list.
            // Offline, a chapter opens only if it has updated content or a completed download.
            // Otherwise an alert explains that the server cannot be reached.
            override fun onChapterClick(
                chapterId: String,
                contentType: DisplayContent.ContentType,
                chapterInfo: ChapterModel?
            ) {
                if (InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineComicDetailV2Activity)) {
                    if (storyDetail?.listChaptersModel == null) {
                        storyDetail?.listChaptersModel = ListChaptersModel()
                    }
                    storyDetail?.listChaptersModel?.items =
                        listAllChapter.filter {
                            showAllContent || it.statusDownloadContent != ChapterModel.STATUS_IDLE
                        }.toMutableList()
                    ActivityNavigate.getInstance().onOpenComicReaderActivity(
                        this@OfflineComicDetailV2Activity,
                        8,
                        storyDetail,
                        storyDetail?.listChaptersModel?.items?.indexOf(chapterInfo) ?: 0,
                        false,
                        showAllContent
                    )
                } else {
                    if (chapterInfo?.isHaveUpdateContent == true || chapterInfo?.isCompleteDownload == true) {
                        ActivityNavigate.getInstance().onOpenOfflineComicReaderActivity(
                            this@OfflineComicDetailV2Activity,
                            8,
                            storyId,
                            chapterId,
                            showAllContent
                        )
                    } else {
                        AlertDialogExtension.setSimpleAlertDialog(
                            this@OfflineComicDetailV2Activity,
                            getString(R.string.msg_title_inform),
                            getString(R.string.msg_unable_connect_to_server)
                        )
                    }
                }
            }
        })
    }

    /**
     * Edit mode toggles only while the delete-story item is in the menu, which is while this story
     * has offline chapters. Otherwise edit mode is forced off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        if (this.mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
            isEditMode = false
            adapter.enableEditMode(isEditMode)
        } else {
            isEditMode = !isEditMode
            adapter.enableEditMode(isEditMode)
        }
    }

    /**
     * The LiveData is bound to this activity's lifecycle, so it stops when the screen is
     * destroyed.
     */
    fun checkShouldShowDeleteStory() {
        ContentComicOfflineManager.getInstant().db.metaChapterDao()
            .getTotalOfflineChapterFromStoryIdLiveData(storyId).observe(this, androidx.lifecycle.Observer {
                // mMenu is null until onCreateOptionsMenu, so counts that arrive earlier are only
                // stored. onCreateOptionsMenu then shows the item from the stored count.
                totalOfflineChapter = it
                if (it > 0) {
                    if (mMenu?.findItem(MENU_DELETE_OFFLINE_CONTENT) == null) {
                        mMenu?.add(Menu.NONE, MENU_DELETE_OFFLINE_CONTENT, 5, getString(R.string.text_delete_story_offline_content))
                    }
                } else {
                    mMenu?.removeItem(MENU_DELETE_OFFLINE_CONTENT)
                }
            })
    }


    /**
     * A delete shows its own progress dialog and hands it to ActionChapterInfoCoroutine on
     * mainScope. A download is refused for chapters that need coins and are not bought. On a
     * mobile network the user confirms first. Otherwise it starts at once with this chapter as the
     * selection and listAllChapter as the second argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        if (info.action == ChapterAction.ACTION_DELETE) {
            val progressDialog = TransparentProgressDialog(this)
            progressDialog.show()
            mainScope.launch(coroutineExceptionHandler) {
                ActionChapterInfoCoroutine(progressDialog, this@OfflineComicDetailV2Activity, info).run()
            }
        } else if (info.action == ChapterAction.ACTION_DOWNLOAD) {
            // The permission check runs first through short-circuit evaluation, so its dialogs can
            // appear even for a chapter that is already downloaded.
            if (havePermissionVIPDownload() && info.chapterInfo.statusDownloadContent != ChapterModel.STATUS_DOWNLOADED) {
                if (info.chapterInfo.isCoin && !info.chapterInfo.isPurchased) {
                    AlertDialogExtension.setAlertDialog(
                        context = this,
                        title = null,
                        message = getString(R.string.book_shelf_require_coin_message),
                        showCancel = false,
                        listener = { dialog, i ->

                        },
                        onDismissListener = {

                        }
                    )
                } else if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
                    AlertDialogExtension.setAlertDialog(this,
                        title = "",
                        message = getString(R.string.alert_mobile_network),
                        showCancel = true,
                        confirmText = getString(R.string.ok_button),
                        cancelText = getString(R.string.cancel),
                        listener = DialogInterface.OnClickListener { _, _ ->
                            storyDetail?.let {
                                // Same start sequence as the branch below, run only after the user
                                // confirms the mobile-network warning. It does nothing if
                                // storyDetail is still null.
                                OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(
                                    this@OfflineComicDetailV2Activity, it
                                )
                                val display = DownloadService.ListChapterDisplay(
                                    listOf(info.chapterInfo),
                                    listAllChapter
                                )
                                lifecycleScope.launch {
                                    DownloadOfflineManager.startDownloadComic(this@OfflineComicDetailV2Activity, display)
                                }
                                isDownloading = true
                                adapter.notifyDataSetChanged()
                            }
                        })
                } else {
                    storyDetail?.let {
                        OfflineComicSharePref.INSTANCE.saveCurrentStoryDownload(
                            this@OfflineComicDetailV2Activity, it
                        )
                        val display = DownloadService.ListChapterDisplay(
                            listOf(info.chapterInfo),
                            listAllChapter
                        )
                        lifecycleScope.launch {
                            DownloadOfflineManager.startDownloadComic(this@OfflineComicDetailV2Activity, display)
                        }
                        isDownloading = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Without internet, shows the cannot-connect alert. Without authorization, opens LoginActivity
     * with request code 323. Without the ads-disabled flag, shows the package bottom sheet. Each
     * of these returns false. Otherwise the offline_comic WorkManager query is read with get(),
     * which blocks the calling thread. Any unfinished job whose tag starts with the story-id
     * prefix and has a non-empty remainder triggers the busy alert and a false result. For
     * example, "###story_id###42" gives "42". The check applies to any story, not only this one.
     */
    @SuppressLint("InflateParams")
    fun havePermissionVIPDownload(): Boolean {
        if (!isInternetAvailable()) {
            AlertDialogExtension.cannotConnectServer(this)
            return false
        }
        return if (!AppConfig.getInstance().isAuthorize) {
            val i = Intent(this, LoginActivity::class.java)
            startActivityForResult(i, 323)
            false
        } else if (!AppConfig.getInstance().userInfoModel?.isDisableAds!!) {
            val contentView = LayoutInflater.from(this).inflate(
                R.layout.comic_download_dialog,
                null
            )
            val dialog = Dialog(this, R.style.BottomSheetDialogTheme)
            dialog.setContentView(contentView)
            val viewGoToPackage = contentView.findViewById<View>(R.id.viewGoToPackage)
            val viewClose = contentView.findViewById<View>(R.id.viewClose)
            viewGoToPackage?.setOnClickListener {
                ActivityNavigate.getInstance().onOpenCloseAdsActivity(
                    supportFragmentManager
                )
                dialog.dismiss()
            }
            viewClose?.setOnClickListener { dialog.dismiss() }
            dialog.show()
            false
        } else {
            val info = WorkManager.getInstance(this).getWorkInfosByTag("offline_comic")
                .get()
            if (info.isNotEmpty()) {
                info.forEach {
                    if (!it.state.isFinished) {
                        val storyIdDownloading =
                            it.tags.firstOrNull { tag ->
                                tag.startsWith("###story_id###")
                            }?.replace("###story_id###", "")
                                ?: ""
                        if (storyIdDownloading.isNotEmpty()) {
                            showAlertDownloadDialog()
                            return false
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Clearing the handler drops pending save and work-info messages so they do not run after
     * destruction. The jobs and scopes are cancelled before the superclass teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handlerOffline.removeCallbacksAndMessages(null)
        loadLocalJob?.cancel()
        job.cancel()
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * The first listener cancels all WorkManager work of the app under every tag, prunes finished
     * work records and forgets the saved story download.
     */
    fun showAlertDownloadDialog() {
        AlertDialogExtension.setAlertDialog(this, null,
            getString(R.string.button_msg),
            true,
            getString(R.string.cancelling),
            getString(R.string.download_continued),
            { dialog, i ->
                WorkManager.getInstance(this).cancelAllWork()
                WorkManager.getInstance(this).pruneWork()
                OfflineComicSharePref.INSTANCE.removeStoryDownload(this)
            },
            {

            }
        )
    }

    /**
     * Requires a logged-in user and a loaded storyDetail. setPurchasedStatus runs on the main
     * thread because of the first observeOn. On success the new list is shown, and one save is
     * queued at the front of the handler after older pending messages are removed, so only the
     * latest state is saved. On error the adapter stays marked as not loaded.
     */
    @SuppressLint("FragmentLiveDataObserve")
    fun fetchChapterPurchaseAPI(storyID: String?) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        if (storyID.isNullOrEmpty() || storyDetail == null) {
            return
        }
        adapter.setIsChapterPurchaseLoaded(false)
        compositeDisposable.add(
            memberApi.getReadPermission(
                userInfoModel.authorizeModel.melnevexNumericId.orEmpty(),
                storyID
            )
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable {
                    Observable.just(
                        setPurchasedStatus(
                            it.data.items.toMutableList()
                        )
                    )
                }.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(
                    {
                        adapter.setIsChapterPurchaseLoaded(true)
                        listAllChapter = it
                        rearrangeChapterWithMode()
                        // 325: purchase status refreshed, 324: download work info update
                        handlerOffline.removeMessages(325)
                        handlerOffline.removeMessages(324)
                        handlerOffline.sendMessageAtFrontOfQueue(Message().apply {
                            what = 325
                        })
                    },
                    {

                    })
        )
    }

    /**
     * toMutableList hands over a new list, so a later replacement of listAllChapter does not
     * change what is being saved. The chapter objects themselves are shared.
     */
    fun saveCurrentChapterDisplayToDatabase() {
        updateListChapterToDatabase(listAllChapter.toMutableList())
    }

    /**
     * storyDetail is still null on the first start because the fetch is pending, so this refresh
     * only happens on later starts, such as returning from the reader.
     */
    override fun onStart() {
        super.onStart()
        if (storyDetail != null) {
            setReadList(AppConfig.getInstance().getUserInfoModel(), storyId)
            if (InternetConnectionUtil.isCurrentInternetAvailable(this)) {
                fetchChapterPurchaseAPI(storyId)
            }
        }
    }

    /**
     * Runs on IO inside mainScope. An exception goes to coroutineExceptionHandler, and destroying
     * the activity cancels an unfinished save.
     */
    fun updateListChapterToDatabase(listResult: List<ChapterModel>) {
        mainScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                updateChapterListInDatabase(
                    this@OfflineComicDetailV2Activity,
                    listResult
                )
            }
        }
    }

    /**
     * All four requests must succeed for the zip to emit. The combined model is then written to
     * disk on the IO scheduler before the main-thread observer sees it. A null or empty id closes
     * the screen immediately.
     */
    fun fetchDetailAPI(storyID: String?) {
        storyID?.let { id ->
            if (id.isNotEmpty()) {
                showLoading(true)
                Single.zip(
                    CatalogV2API.apiService.getInfomationStoryDetail(id),
                    CatalogV2API.getStoryDescription(id),
                    CatalogV2API.apiService.getStoryStatInfo(id),
                    memberApi.getStoryUserStateInfo(
                        "TUNWALAI_202",
                        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(),
                        id
                    ),
                    { storyInfomation, aboutInfo, statInfo, userStateAPI ->
                        val storyDetail = StoryDetailModel()
                        aboutInfo.segments?.let {
                            storyDetail.segments = it
                        }
                        aboutInfo.htmlContent?.let {
                            storyDetail.detail = it
                        }
                        // These casts run inside the zip function. A mismatched payload type
                        // throws there and ends the chain in onError.
                        storyDetail.setStoryInformation(storyInfomation.data as StoryInfo)
                        storyDetail.setStatisics((statInfo.data as StoryStatInfo).parseToStatistic())
                        storyDetail.isFavorite = (userStateAPI.data as StoryUserStateInfo).isFavorite
                        userState = userStateAPI.data as StoryUserStateInfo
                        storyDetail
                    }
                )
                    .flatMap {
                        Single.fromCallable {
                            saveStoryDetail(it)
                            return@fromCallable it
                        }
                    }
                    .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(object : TunwalaiSingleObserverExperiment<StoryDetailModel>() {
                        // Status 1 continues to the chapter fetch. Any other status copies the
                        // fetched status onto the locally saved detail, stores it and shows an
                        // alert whose dismissal finishes the screen.
                        override fun onComplete(result: StoryDetailModel) {
                            storyDetail = result
                            if (storyDetail?.status == 1) {
                                fetchChapterAPI(storyID)
                                if (storyDetail == null) {
                                    finish()
                                } else {
                                    initStoryDetail()
                                }
                            } else {
                                val prefsStory = PrefsComicOfflineContent()
                                val storyDetail =
                                    prefsStory.loadStoryDetail(this@OfflineComicDetailV2Activity, storyId)
                                // The fetched status replaces the stored one. A missing fetched
                                // detail falls back to 0.
                                storyDetail?.status = this@OfflineComicDetailV2Activity.storyDetail?.status ?: 0
                                storyDetail?.let {
                                    prefsStory.saveStoryDetail(
                                        this@OfflineComicDetailV2Activity,
                                        storyDetail
                                    )
                                }
                                AlertDialogExtension.setAlertDialog(
                                    this@OfflineComicDetailV2Activity,
                                    null,
                                    "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                                    false,
                                    { dialog, i ->

                                    },
                                    {
                                        finish()
                                    })
                            }
                        }

                        // Errors other than 404 and 403 show a message and close the screen. A 404
                        // stores status 0 and a 403 stores status 2 on the saved local detail, and
                        // the same alert as the non-1 status path is shown.
                        override fun onError(errorInfo: ErrorInfo) {
                            if (errorInfo.code != 404 && errorInfo.code != 403) {
                                showErrorMessage(errorInfo)
                                finish()
                            } else {
                                val prefsStory = PrefsComicOfflineContent()
                                val storyDetail =
                                    prefsStory.loadStoryDetail(this@OfflineComicDetailV2Activity, storyId)
                                storyDetail?.status = if (errorInfo.code == 404) 0 else 2
                                storyDetail?.let {
                                    prefsStory.saveStoryDetail(
                                        this@OfflineComicDetailV2Activity,
                                        storyDetail
                                    )
                                }
                                AlertDialogExtension.setAlertDialog(
                                    this@OfflineComicDetailV2Activity,
                                    null,
                                    "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                                    false,
                                    { dialog, i ->

                                    },
                                    {
                                        finish()
                                    })
                            }
                        }
                    })
            } else {
                finish()
            }
        } ?: finish()
    }

    /**
     * Skips work if the screen is already going away, since a late network result can still
     * arrive.
     */
    fun initStoryDetail() {
        if (isDestroyed || isFinishing) return
        showLoading(false)
        setReadList(AppConfig.getInstance().getUserInfoModel(), storyId)
    }

    /**
     * Showing or dismissing a dialog on a finishing or destroyed activity can throw, so both calls
     * are skipped then.
     */
    private fun showLoading(show: Boolean) {
        if (!isFinishing && !isDestroyed) {
            if (show) {
                mProgressDialog.show()
            } else {
                mProgressDialog.dismiss()
            }
        }
    }


    /**
     * Serialises with StoryGsonBuilder to "<id>.ob" in the app's files directory as UTF-8. For
     * example, id "123" writes filesDir/123.ob. Write failures are reported to Crashlytics and
     * otherwise ignored, and a null model writes nothing.
     */
    fun saveStoryDetail(storyDetailModel: StoryDetailModel?) {
        if (storyDetailModel != null) {
            val json = StoryGsonBuilder().create().toJson(storyDetailModel)
            try {
                FileUtils.write(File(filesDir, "${storyDetailModel.id}.ob"), json, Charset.forName("utf-8"))
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    fun showErrorMessage(error: ErrorInfo) {
        Util.showErrorMessage(error)
    }

    /**
     * A null or empty id closes the screen. The result is applied only if storyDetail is set. It
     * replaces listAllChapter, updates numChapter, rebuilds the visible list and then starts the
     * purchase fetch.
     */
    fun fetchChapterAPI(storyID: String?) {
        if (storyID.isNullOrEmpty()) {
            finish()
            return
        }
        showLoading(true)
        CatalogV2API.apiService.getStoryChaptersV2All(storyID)
            .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<ListStoreChapterV2>>() {
                override fun onComplete(result: ApiResult<ListStoreChapterV2>) {
                    if (storyDetail != null) {
                        val listChaptersModel = mutableListOf<ChapterModel>()
                        result.data.items.forEach { chapter -> listChaptersModel.add(chapter.parseToChapterModel()) }
                        showLoading(false)
                        listAllChapter = listChaptersModel
                        storyDetail?.numChapter = listChaptersModel.size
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
     * Each chapter is changed in place, and a new list holding the same objects is returned. The
     * id is parsed with toInt(). A null id is treated as 0, and a non-numeric id throws, ending
     * the Rx chain in its error callback. Example: items [3, 5] marks chapter "5" purchased and
     * "4" not, and null items marks every chapter not purchased.
     */
    fun setPurchasedStatus(items: List<Int>?): MutableList<ChapterModel> {
        return listAllChapter.map {
            it.isPurchased = items?.contains(it.id?.toInt() ?: 0) ?: false
            it
        }.toMutableList()
    }

    /**
     * all returns true for an empty list, so having no work also clears isDownloading. Any pending
     * 324 is removed first, so at most one work-info list is queued at a time.
     */
    private var observerDownload = Observer<List<WorkInfo>> { allWork ->
        if (allWork.all { it.state.isFinished }) {
            isDownloading = false
        }
        // 324: latest download work info for this story
        handlerOffline.removeMessages(324)
        val msg = Message()
        msg.what = 324
        msg.obj = allWork
        handlerOffline.sendMessage(msg)
    }

    companion object
}
