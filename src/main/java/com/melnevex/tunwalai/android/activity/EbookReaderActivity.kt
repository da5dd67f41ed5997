/*
 * Shows a downloaded ebook one decrypted chapter at a time in the reader's web view, and keeps the
 * reader's place across chapters and sessions. loadFromDatabase is the hub: it opens the unpacked
 * ebook once, decrypts the current section, builds HTML from its segments and loads it.
 * onReadyHtml then places the page at a chapter edge, a chosen bookmark or the saved last
 * position. Chapter moves, table-of-contents results and bookmark results all change
 * currentChapter, set the isFromChangeChapter and isToPrevious flags, and call loadFromDatabase
 * again. If a section cannot be read, a WorkManager chain downloads and unzips the ebook, and the
 * observer registered in initlize reloads it once every tagged job has finished.
 */
package com.melnevex.tunwalai.android.activity

import activity.EbookTocActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.ebook.PreviewChapterEbookActivity
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import misatra.slideDown
import misatra.slideLeft
import misatra.slideRight
import misatra.slideUp
import io.reactivex.Single
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.nio.charset.Charset
import java.time.OffsetDateTime
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import model.NovelMode
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import org.koin.android.ext.android.inject
import parser.HtmlParser
import utils.EbookUserPref

/**
 * Reader screen for ebooks. It relies on the base class for the web view, the display mode and the
 * settings dialog, and overrides its navigation, saving and restoring hooks.
 */
open class EbookReaderActivity : PreviewChapterEbookActivity() {

    private var txtTitleNameNovel: TextView? = null
    /**
     * Folder of the unpacked ebook, used as the parent of section files in loadFromDatabase. It is
     * an empty string when the extra is missing, and in that case setContent is skipped.
     */
    val zipFilePath by lazy {
        intent?.getStringExtra(EBOOK_FILE_PATH) ?: ""
    }
    var ebookOnlineImageUrl: String = ""
    var onlineTitleName: String = ""

    /**
     * Zero-based section index. saveLastPosition stores it as chapterIndex + 1, so section 0 is
     * saved as chapter index 1.
     */
    open var currentChapter = 0
    /**
     * Bookmark picked in the bookmarks screen for a different chapter. onReadyHtml applies it once
     * that chapter's HTML is ready and then clears it.
     */
    var bookmarkSelection: EbookBookMarkInfo? = null
    /**
     * Set when moving backwards, so that onReadyHtml opens the new chapter at its last page
     * instead of its first.
     */
    open var isToPrevious = false
    /**
     * Tells onReadyHtml that the page load came from a chapter change, not from the first open.
     * When it is false, onReadyHtml restores the saved last position instead.
     */
    private var isFromChangeChapter = false
    /**
     * Main-thread handler used for the delayed work in onReadyHtml and saveBookmark.
     */
    private val handler = Handler(Looper.getMainLooper())
    open var ebook: EBookReader? = null
    val writerId: String? by lazy {
        intent.getStringExtra(EBOOK_WRITER_ID)
    }
    /**
     * -1 marks "no category". recreate and openEbookNovelTapReaderActivity forward the category
     * only when it is not -1.
     */
    val mCategoryId by lazy {
        intent?.getIntExtra(EBOOK_CATEGORY, -1) ?: -1
    }
    val mEbookId by lazy {
        intent?.getStringExtra(EBOOK_ID) ?: ""
    }
    /**
     * On API 33 and above this uses the typed getSerializableExtra. Older versions use the untyped
     * call with a safe cast. A missing or wrong-typed extra falls back to NoneExclusive.
     */
    val mExclusiveType: ExclusiveType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(EBOOK_EXCLUSIVE_TYPE, ExclusiveType::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getSerializableExtra(EBOOK_EXCLUSIVE_TYPE) as? ExclusiveType
        } ?: ExclusiveType.NoneExclusive
    }

    /**
     * One dialog shared by the download request, the download worker chain and the WorkManager
     * observer. Whichever of them runs last dismisses it.
     */
    private val customProgressDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(this)
    }
    /**
     * Guards the one-time creation of the EBookReader in loadFromDatabase. Later calls reuse the
     * same reader and only change the section.
     */
    open var isIntilize = false

    /**
     * When true, saveLastPosition returns without saving anything.
     */
    var isTryRead = false

    private val promotionSuggestionManager: PromotionSuggestionManager by inject()

    companion object {
        // Request code for the table-of-contents screen. onActivityResult branches only on the
        // result code, not on this value.
        const val REQ_TOC = 2324
        const val EBOOK_FILE_PATH = "ebook_file_path"
        const val EBOOK_ID = "ebook_id"
        const val EBOOK_IS_IMAGE_AI_GENERATED = "ebook_is_image_ai_generated"
        const val EBOOK_ONLINE_IMAGE_URL = "ebook_online_image_url"
        const val EBOOK_ONLINE_TITLE_NAME = "ebook_online_title_name"
        const val EBOOK_WRITER_ID = "ebook_writer_id"
        const val EBOOK_CATEGORY = "ebook_category"
        const val EBOOK_EXCLUSIVE_TYPE = "ebook_exclusive_Type"
        const val FIRST_OPEN = "first_open"
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.READER_EBOOK.screenName
    }

    /**
     * Returns an empty string when no user id is stored.
     */
    override fun getUserId_2(): String {
        return UserStorage.getMelnevexId() ?: ""
    }

    override fun getToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.tool_bar)!!
    }

    override fun bindAds() {
        // Ebook not show ads
    }

    /**
     * Restores the saved chapter before super.onCreate, so currentChapter already holds it when
     * the base class setup runs. FLAG_SECURE is set before the content is created and keeps the
     * window out of screenshots and non-secure displays.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        val entity = EbookUserPref.getLastPosition(this, UserStorage.getMelnevexId() ?: "", mEbookId)

        // Without a saved position, or with a blank chapterId, currentChapter keeps its default of
        // 0.
        if (!entity?.chapterId.isNullOrBlank()) {
            currentChapter = entity?.chapterId?.toInt() ?: 0
        }
        FirebaseCrashlytics.getInstance().setCustomKey("Track:" + "Open reader ebook", "ebookId = $mEbookId")

        AppConfig.getInstance().isShouldForceShowVIPDialogReader = true

        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        txtTitleNameNovel = findViewById(R.id.txtTitleNameNovel)
        ebookOnlineImageUrl = intent?.getStringExtra(EBOOK_ONLINE_IMAGE_URL) ?: ""
        onlineTitleName = intent?.getStringExtra(EBOOK_ONLINE_TITLE_NAME) ?: ""
    }

    /**
     * Shows the table-of-contents button and hides the bookmark button. It also subscribes to
     * every WorkManager job tagged for ebook download, including the unzip job, which carries the
     * same tag.
     */
    override fun initlize() {
        super.initlize()
        imgToc?.visibility = View.VISIBLE
        imgBookmark?.visibility = View.GONE
        imgBookmark?.setOnClickListener {
            saveBookmark()
        }
        val workManager = WorkManager.getInstance(this)
        val workInfoLiveData = workManager.getWorkInfosByTagLiveData("tag_download_ebook")

        workInfoLiveData.observe(this) { workInfoList ->
            for (workInfo in workInfoList) {
                val workState = workInfo.state
                when (workState) {
                    WorkInfo.State.RUNNING -> {
                        // If work is running, update the Progress
                        val ebookId = workInfo.progress.getString("ebook_id") ?: "0"
                        if (ebookId == "0") continue
                        val progress = workInfo.progress.getInt("progress", 0)

                        lifecycleScope.launch {
                            customProgressDialog.setMessage("$progress%")
                        }
                    }

                    WorkInfo.State.SUCCEEDED -> {
                        // if work is finished, update the progress and reload once every work is done
                        val ebookId = workInfo.outputData.getString("ebook_id")
                        val progress = workInfo.outputData.getInt("progress", 0)
                        // Only the unzip job ends the chain, so only its success can trigger the
                        // reload. The download job succeeding on its own does nothing here.
                        val isUnzip = workInfo.tags.contains("tag_unzip_ebook")

                        if (isUnzip) {
                            lifecycleScope.launch {
                                customProgressDialog.setMessage("$progress%")
                            }
                            val totalWorkCount = workInfoList.size
                            // isFinished also counts failed and cancelled jobs. Example: with 2
                            // jobs listed, the reload runs when both are in any finished state.
                            val successCount =
                                workInfoList.filter { workInfo -> workInfo.state.isFinished }.size

                            if (totalWorkCount == successCount) {
                                // Pruning removes the finished jobs, so a later observation does
                                // not see this finished chain and reload again.
                                WorkManager.getInstance(this).pruneWork()
                                customProgressDialog.dismiss()
                                loadFromDatabase(true)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }

        }
    }

    /**
     * Asks the API for the ebook's zip location, then hands the returned data to downloadEbook. A
     * null ebookId does nothing. On an API error the dialog is dismissed and the server message is
     * shown as a toast.
     */
    fun getPathLoadEBookUrl(downloadPath: String, ebookId: Long?) {
        if (ebookId != null) {
            customProgressDialog.show()
            customProgressDialog.setMessage("กำลังดาวน์โหลด")
            EbookWriterAPI.getInstance()
                .getEBookZipFile(
                    UserStorage.getMelnevexId()?.toInt() ?: 0,
                    ebookId.toLong(),
                    object : IRequestListener<BaseEBookZipFile> {
                        override fun onComplete(result: BaseEBookZipFile) {
                            downloadEbook(downloadPath, data = result.data, ebookId)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            customProgressDialog.dismiss()
                            Toast.makeText(this@EbookReaderActivity, errorInfo.errorMessage ?: "", Toast.LENGTH_LONG)
                                .show()
                        }
                    })
        }
    }

    /**
     * Enqueues a download job followed by an unzip job. Both are tagged with the ebook id and the
     * shared download tag, and the unzip job also gets the unzip tag that the observer in initlize
     * checks for. The unzip job receives no explicit input; it starts only after the download job
     * succeeds.
     */
    private fun downloadEbook(
        downloadPath: String?,
        data: String?,
        ebookId: Long
    ) {
        lifecycleScope.launch {
            customProgressDialog.show()
        }

        // Create DownloadEbookWorker
        val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(
                workDataOf(
                    "input_url" to data,
                    "input_download_path" to downloadPath
                )
            )
            .addTag(ebookId.toString())
            .addTag("tag_download_ebook")

            .build()

        // Create UnzipEbookWorker
        val progressWorkRequest = OneTimeWorkRequestBuilder<UnzipEbookWorker>()
            .addTag(ebookId.toString())
            .addTag("tag_download_ebook")
            .addTag("tag_unzip_ebook")
            .build()

        // Chain the download and unzip work
        WorkManager.getInstance(this)
            .beginWith(downloadWorkRequest) // at first when the work is started, it download file from server
            .then(progressWorkRequest) // after download success, we unzip the file
            .enqueue()
    }

    /**
     * Calls the base implementation, then turns on the novel-mode option in the settings dialog it
     * opened.
     */
    @SuppressLint("MissingSuperCall")
    override fun openDialogSetting() {
        super.openDialogSetting()
        settingDialog?.mEnableNovelMode = true
    }

    /**
     * Opens the table-of-contents screen with the ebook's toc, a mode flag and the current section
     * index. The chosen result comes back through onActivityResult.
     */
    override fun openToc() {
        super.openToc()
        val bundle = Intent(this, EbookTocActivity::class.java)
        bundle.putExtra("toc", ebook?.toc)
        bundle.putExtra("mode", "mode_toc")
        bundle.putExtra("current_position", currentChapter)
        startActivityForResult(bundle, REQ_TOC)
    }

    /**
     * Returns an empty path when the ebook has not been opened yet.
     */
    override fun getEbookCover(): String = ebook?.coverImageFilePath ?: ""

    /**
     * Set when leaving the screen to switch reader mode or to restart. It stops onDestroy from
     * removing the ebook from the last-read list.
     */
    private var isChangeNovelMode = false

    /**
     * Replaces the built-in recreate with a fresh launch of this activity that carries the same
     * extras, then finishes this instance without a transition animation. Because
     * isChangeNovelMode is set first, onDestroy keeps the ebook in the last-read list.
     */
    @SuppressLint("Recreate", "RtlHardcoded")
    override fun recreate() {
        isChangeNovelMode = true

        val intent = Intent(this, EbookReaderActivity::class.java)
        intent.putExtra(EBOOK_FILE_PATH, getIntent().getStringExtra(EBOOK_FILE_PATH))
        intent.putExtra(
            EBOOK_ID,
            this@EbookReaderActivity.mEbookId
        )
        intent.putExtra(
            EBOOK_ONLINE_TITLE_NAME,
            getIntent().getStringExtra(EBOOK_ONLINE_TITLE_NAME)
        )
        intent.putExtra(
            EBOOK_ONLINE_IMAGE_URL,
            getIntent().getStringExtra(EBOOK_ONLINE_IMAGE_URL)
        )
        intent.putExtra(EBOOK_WRITER_ID, this@EbookReaderActivity.writerId)
        intent.putExtra(
            EBOOK_IS_IMAGE_AI_GENERATED,
            getIntent()?.getBooleanExtra(EBOOK_IS_IMAGE_AI_GENERATED, false) == true
        )
        intent.putExtra(EBOOK_EXCLUSIVE_TYPE, mExclusiveType)
        // The category is left out when it is -1, which matches the -1 default that mCategoryId
        // reads back.
        if (mCategoryId != -1) {
            intent.putExtra(EBOOK_CATEGORY, mCategoryId)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadFromDatabase(firstPage: Boolean) {
        webView.lockTouch = true
        if (currentChapter < 0) currentChapter = 0
        if (!isIntilize) {
            ebook = EBookReader(this)
            // The EBookReader is created only on the first call. setContent is skipped when no
            // folder path was passed.
            if (zipFilePath.isNotEmpty()) {
                ebook?.setContent(zipFilePath)
            }
            unzipFolder = File(zipFilePath)
            isIntilize = true
        }
        val info = ebook?.getSectionInfo(currentChapter)

        // isLoaded is set even when the section lookup fails. A null section is reported to
        // Crashlytics and offers a re-download instead of rendering.
        isLoaded = true
        if (info == null) {
            FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException("Data == null"))
            showReDownloadEbookDialog()
            return
        }
        // open section chapter
        try {
            // The section file lies under the unpacked folder. It is decrypted with an AES key
            // derived from this device's machine id through the derivator, as a 16-byte key.
            // trySaveToc uses the same derivation to encrypt toc.json, so both stay readable only
            // on the same device.
            val data = FileUtils.readFileToByteArray(File(zipFilePath, info?.contentJsonUrl ?: ""))
            val secret = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(EBookReader.getMachineID(this).toByteArray(charset("UTF-8")), 16)
            val skeychain = SecretKeySpec(secret, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, skeychain)
            val raw = cipher.doFinal(data)

            // Only the segments array of the decrypted JSON is parsed. SegmentTypeAdapterFactory
            // is registered so that Gson can build each segment into its concrete type.
            val jsonChapterJsonObject = JSONObject(String(raw, Charset.forName("UTF-8")))
            val segmentInfo = GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory())
                    .create()
                    .fromJson(jsonChapterJsonObject.getJSONArray("segments").toString(), ListSegmentInfo::class.java)

            // The horizontal parser is used in paged mode and the plain parser otherwise. Both get
            // the same segments and social map.
            val parser: HtmlParser = if (isHorizontalDisplay)
                HorizontalHtmlParser(segmentInfo, mapSocial, null) else
                HtmlParser(segmentInfo, mapSocial, null)

            parser.setWriterName(applicationContext, info?.title ?: "")
            webView.setBackgroundColor(0)
            // When the window is not hardware-accelerated, the web view gets its own hardware
            // layer. Otherwise no separate layer is used.
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else {
                webView.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            WebView.setWebContentsDebuggingEnabled(false)
            webView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
            if (isHorizontalDisplay) {
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            } else {
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }

            // Long presses are consumed and return true, so the web view does not start its own
            // text-selection action.
            webView.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            parser.setFolder(unzipFolder)
            // HTML is loaded with a fixed local base URL. This lets relative resource paths
            // resolve against the folder set on the parser.
            UrlUtils.getDisplayableHtml(this, parser.buildToHtml(this)) { url ->
                webView.loadDataWithBaseURL("http://localhost/", url, "text/html", "utf-8", null)
            }

            setTitle(info?.title)
            setTitleName()
            initlizeCurrentTheme()
            checkShowAds()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException(cause = ex))
            // the chapter could not be read, offer to download the ebook again
            showReDownloadEbookDialog()
        }
    }

    /**
     * Shows the error sheet on the main thread. Retry downloads the ebook to
     * filesDir/<ebookId>/ebook.zip. Cancel closes the reader through ReDownloadCancelCallback.
     */
    private fun showReDownloadEbookDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            val fragment = ConfirmOptionBottomSheet.newInstance(
                title = this@EbookReaderActivity.getString(R.string.title_alert_dialog_canot_read_ebook),
                description = this@EbookReaderActivity.getString(R.string.txt_cant_open_ebook_warning),
                buttonCancelText = this@EbookReaderActivity.getString(R.string.txt_back),
                buttonConfirmText = this@EbookReaderActivity.getString(R.string.offline_retry),
                confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        val zipPath = File(
                            this@EbookReaderActivity.filesDir,
                            this@EbookReaderActivity.mEbookId
                        )
                        val downloadPath = File(zipPath, "ebook.zip")
                        // toLongOrNull turns a non-numeric id into null, and getPathLoadEBookUrl
                        // then does nothing.
                        getPathLoadEBookUrl(downloadPath.absolutePath, this@EbookReaderActivity.mEbookId.toLongOrNull())
                    }
                },
                cancelListener = ReDownloadCancelCallback(this@EbookReaderActivity)
            )
            fragment.show(this@EbookReaderActivity.supportFragmentManager, "ConfirmOptionBottomSheet")
        }
    }

    /**
     * Bridges the callback API into a suspend call. On success it copies the group and story ids
     * into the toc, rewrites toc.json through trySaveToc and resumes with the detail. On an API
     * error it resumes with a TunwalaiErrorException.
     */
    private suspend fun getEbookDetail(): EBookDetailInfo =
        suspendCancellableCoroutine { continuation ->
            EbookWriterAPI.getInstance()
                .getEBook(
                    mEbookId.toLong(),
                    object : IRequestListener<CoreEBookDetail> {
                        override fun onComplete(eBookDetail: CoreEBookDetail) {
                            ebook?.toc?.categoryId = eBookDetail.data.groupId
                            ebook?.toc?.novelId = eBookDetail.data.storyId.toInt()
                            // Update TOC file when get new API Ebook Detail
                            trySaveToc()
                            continuation.resume(eBookDetail.data)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            continuation.resumeWithException(TunwalaiErrorException(errorInfo.errorMessage ?: ""))
                        }
                    })
        }

    /**
     * The block runs when the user model or its isDisableAds flag is null, or when the flag is
     * true. It then needs isFree and the force-VIP flag. The force-VIP flag, set in onCreate, is
     * cleared after the first promotion, so it shows at most once until the flag is set again.
     */
    private fun checkShowAds() {
        if (AppConfig.getInstance().userInfoModel?.isDisableAds != false) {
            if (isFree && AppConfig.getInstance().isShouldForceShowVIPDialogReader) {
                TunwalaiApp.mainController.showVipPromotion(this)
                AppConfig.getInstance().isShouldForceShowVIPDialogReader = false
            }
        }
    }

    private var isFree = false

    /**
     * Uses the activity title that loadFromDatabase set from the section info.
     */
    override fun setTitleName() {
        txtNameNovel.text = title
    }

    /**
     * Moves forward only when another section exists. Example: with sectionCount 10 and
     * currentChapter 9, 10 < 10 is false, so nothing happens. Otherwise it animates and loads the
     * next section from its first page.
     */
    override fun nextChapter(currentPage: Int) {
        super.nextChapter(currentPage)
        if (currentChapter + 1 < (ebook?.sectionCount ?: 0)) {
            currentChapter++
            if (isHorizontalDisplay) {
                webView.slideLeft() // animation web view
            } else {
                webView.slideUp()
            }
            isToPrevious = false
            isFromChangeChapter = true
            loadFromDatabase(true)
        }
    }

    /**
     * Moves back only above section 0. isToPrevious makes onReadyHtml open the previous section at
     * its last page.
     */
    override fun previousChapter(currentPage: Int) {
        super.previousChapter(currentPage)
        if (currentChapter > 0) {
            currentChapter--
            if (isHorizontalDisplay) {
                webView.slideRight() // animation web view
            } else {
                webView.slideDown()
            }
            isToPrevious = true
            isFromChangeChapter = true
            loadFromDatabase(false)
        }
    }

    /**
     * Dispatches on the result code alone. 2001 carries a section position; 2002 carries a
     * bookmark.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2001 -> {
                val position = data?.getIntExtra("current_position", 0)
                // A null intent gives a null position, which reloads section 0. A position equal
                // to the current section does nothing.
                if (data == null || position != currentChapter) {
                    isFromChangeChapter = true
                    currentChapter = position ?: 0
                    loadFromDatabase(true)
                }
            }
            2002 -> {
                val bookMarkInfo = data?.getSerializableExtra("bookmark") as EbookBookMarkInfo
                // A bookmark in the current section scrolls right away. A bookmark in another
                // section is stored in bookmarkSelection and applied by onReadyHtml after that
                // section loads.
                if (bookMarkInfo.chapterId == currentChapter.toString()) {
                    isFromChangeChapter = false
                    webView.scrollToPercent(
                        bookMarkInfo.percentScroll.toFloat(),
                        true
                    )
                } else {
                    currentChapter = bookMarkInfo.chapterId?.toInt() ?: 0
                    isFromChangeChapter = true
                    bookmarkSelection = bookMarkInfo
                    loadFromDatabase(true)
                }
            }
        }
    }

    /**
     * Saves the current section, scroll percent and metadata as the last-read record for this user
     * and ebook. It then announces the ebook id on EbookUserPref.subject on the IO scheduler. It
     * returns without saving when isTryRead is set or when the user has no numeric id.
     */
    override fun saveLastPosition() {
        if (isTryRead) return
        val userModel = AppConfig.getInstance().userInfoModel!!
        val entity = EbookUserPref.getLastPosition(
            this,
            userModel.authorizeModel.melnevexNumericId ?: return, mEbookId
        )
        val lastPostion = EbookBookMarkInfo()
        // startDate is set only when no record exists yet. An existing record only gets a new
        // updateDate.
        val isNewPosition = (entity == null)
        lastPostion.also {
            it.storyId = mEbookId
            it.chapterId = currentChapter.toString()
            it.storyTitle = ebook?.toc?.title ?: ""
            it.coverUrl = ebookOnlineImageUrl
            it.percentScroll = webView.getPercentScroll()
            it.authorName = ebook?.toc?.authorName
            it.chapterTitle = ebook?.toc?.chapters?.get(currentChapter)?.title ?: ""
            it.lastAccessTime = DateTimeUtils.getServerDateTime(OffsetDateTime.now())
            it.chapterIndex = currentChapter + 1
            it.authorId = writerId
            it.categoryId = mCategoryId
            it.exclusiveType = mExclusiveType.value
            it.isImageAiGenerated = intent?.getBooleanExtra(EBOOK_IS_IMAGE_AI_GENERATED, false) == true

            val now = OffsetDateTime.now()
            val date = DateUtils.formatDate(now, "dd MMM yyyy HH:mm")
            if (isNewPosition) {
                it.startDate = date
                it.updateDate = it.startDate
            } else {
                it.updateDate = date
            }
            // save time for read ebook
            val calendar = Calendar.getInstance()
            // Session length in seconds since onStart. Example: startRead 1000 and now 5000 gives
            // 4000, which is clamped to 3600. A negative value becomes 0.
            var timeRead = calendar.timeInMillis / 1000 - startRead

            // clamp the reading time to 0..3600 seconds
            timeRead = when {
                timeRead > 3600 -> 3600
                timeRead < 0 -> 0
                else -> timeRead
            }
            it.timeDurationSec += timeRead
        }

        EbookUserPref.saveLastPosition(
            this,
            userModel.authorizeModel.melnevexNumericId ?: return,
            mEbookId, lastPostion
        )
        Single.just(Unit)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .subscribe {
                EbookUserPref.subject.onNext(lastPostion.storyId ?: "")
            }

    }

    override fun onSelectTapReader(isSelectTabMode: Boolean) {
        // Ebook not show popup
    }

    override fun openReportActivity() {
        val reportBottomEbookSheet: BaseBottomSheetDialogFragment = ReportBottomSheet.newInstance(
            mEbookId, currentChapter.toString(), true
        )
        reportBottomEbookSheet.show(
            this@EbookReaderActivity.supportFragmentManager,
            "ReportBottomEbookSheet"
        )
    }

    /**
     * Scrolls to the saved percent only when the saved chapter matches the one on screen. The
     * Elvis operator binds before ==, so with no saved record, section 0 matches "0" and scrolls
     * to 0.
     */
    override fun restoreLastPosition() {
        val entity = EbookUserPref.getLastPosition(
            this,
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "", mEbookId
        )

        if (currentChapter.toString() == entity?.chapterId ?: "0") {
            scrollWebViewToPercent(entity?.percentScroll?.toFloat() ?: 0f)
        }
    }

    /**
     * For the vertical web view, one viewport's share of the scroll range is subtracted from the
     * target. Example: a target of 0.5, a height of 1000 and a range of 4000 give 0.5 - 0.25 =
     * 0.25. Other web views scroll to the exact percent. The scroll is posted 250 ms later.
     */
    fun scrollWebViewToPercent(percentScroll: Float) {
        // subtract one viewport height from the target, clamped at 0
        var scrollRef = (percentScroll - (webView.measuredHeight.toDouble() / webView.getScrollRange())).toFloat()
        if (scrollRef < 0) scrollRef = 0f
        webView.postDelayed({
            if (webView is VerticalWebView) {
                webView.scrollToPercent(scrollRef, false)
            } else {
                webView.scrollToPercent(percentScroll, false)
            }
        }, 250)
    }

    /**
     * On a normal exit at 99% or more of the last section, the ebook is removed from the last-read
     * list. Example: with sectionCount 10, that is currentChapter 9. When the ebook was never
     * opened, the target is -1, which currentChapter never reaches.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!isChangeNovelMode && webView.getPercentScroll() >= 0.99) {
            if (currentChapter == (ebook?.sectionCount ?: 0) - 1) {
                EbookUserPref.removeFromLastRead(
                    context = this,
                    userId = UserStorage.getMelnevexId() ?: "",
                    ebookId = mEbookId
                )
            }
        }
    }

    /**
     * Runs 450 ms after the HTML reports ready. After a chapter change it opens the first page, or
     * the last page when moving back, and then applies any pending bookmark. Otherwise it restores
     * the saved position. The flags are reset before tracking.
     */
    override fun onReadyHtml() {
        handler.postDelayed(
            {
                webView.invalidate()
                refreshProgress()
                this.webView.onReadyHtml()
                if (isFromChangeChapter) {
                    if (isToPrevious) {
                        // Backward moves set the page counter to the last page and scroll to the
                        // end. Horizontal mode scrolls to the full x range; vertical mode scrolls
                        // to the range minus one view height.
                        webView.currentPage = webView.pageCount - 1
                        if (isHorizontalDisplay) {
                            webView.scrollTo(webView.getScrollRange(), 0)
                        } else {
                            webView.scrollTo(0, webView.getScrollRange() - webView.height)
                        }
                    } else {
                        webView.currentPage = 0
                    }
                    if (bookmarkSelection != null && bookmarkSelection?.percentScroll != null) {
                        scrollWebViewToPercent(
                            bookmarkSelection?.percentScroll?.toFloat() ?: 0f
                        )
                    }
                    bookmarkSelection = null
                } else {
                    restoreLastPosition()
                }
                isToPrevious = false
                isFromChangeChapter = false
                // The content-view event fires on every page load. The read event is sent only
                // while the FIRST_OPEN extra is present.
                trackAppsflyerContentView()
                trackAmplitudeReadEbook()
            },
            450
        )
    }

    /**
     * Removes FIRST_OPEN before tracking, so later loads in this activity skip the event. A
     * categoryId of -1 is sent as null, and a novelId of "0" is sent as empty.
     */
    @SuppressLint("CheckResult")
    private fun trackAmplitudeReadEbook() {
        val isTrack = intent.getBooleanExtra(FIRST_OPEN, false)
        if (isTrack) {
            intent.removeExtra(FIRST_OPEN)
            getEbookPropertiesForAmplitude { categoryId, novelId ->
                val informationPropertiesEbook =
                    AmplitudeTrackingController.AmplitudeReadEbook(
                        ebookId = mEbookId,
                        authorId = writerId,
                        contentType = "novel",
                        categoryId = if (categoryId == -1) null else categoryId,
                        ebookType = "model segment",
                        ebookNovelId = if (novelId == "0") "" else novelId
                    )
                val jsonObject = informationPropertiesEbook.toJSONObject()
                AmplitudeTrackingController.trackEvent("read_ebook", jsonObject)
            }
        }
    }

    /**
     * Resolves the category from the intent, then the toc. It resolves the novel id from the toc,
     * then mStoryId, then the cached library entry. If either is still missing, it fetches the
     * ebook detail, which fills the toc, and reads the toc again. A failed fetch is ignored, and
     * the callback then gets -1 or an empty id.
     */
    private fun getEbookPropertiesForAmplitude(callback: (categoryId: Int, novelId: String) -> Unit) {
        lifecycleScope.launch {
            val ebookDetail = getEbookLibraryMetaData()

            var categoryId = mCategoryId.takeIf { it != -1 } ?: ebook?.toc?.categoryId ?: -1
            var novelId = ebook?.toc?.novelId.takeIf { it != null }?.toString()
                ?: mStoryId.takeIf { it.isNotEmpty() }
                ?: ebookDetail?.novelId?.toString().orEmpty()

            if (categoryId == -1 || novelId.isNullOrEmpty()) {
                try {
                    getEbookDetail()
                } catch (e: TunwalaiErrorException) {
                }
            }
            categoryId = categoryId.takeIf { it != -1 } ?: ebook?.toc?.categoryId ?: -1
            novelId = novelId.ifEmpty { ebook?.toc?.novelId?.toString().orEmpty() }
            callback(categoryId, novelId)
        }
    }


    /**
     * Reads this user's cached library file on the IO dispatcher and returns the item whose id
     * matches mEbookId. It returns null when there is no user id, the file is missing, parsing
     * fails or no item matches.
     */
    private suspend fun getEbookLibraryMetaData(): EbookLibraryInfo? = withContext(Dispatchers.IO) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@withContext null
        val key = "cacheEBook$melnevexId.json"
        val cacheFile = File(filesDir, key)

        if (!cacheFile.exists()) return@withContext null
        try {
            val jsonStr = readCacheFile(cacheFile)
            val ebookLibrary = Gson().fromJson(jsonStr, BaseEBookLibrary::class.java)
            val ebookLibraryInfoList = ebookLibrary?.data?.items
            ebookLibraryInfoList?.find { it.id?.toString() == mEbookId }
        } catch (e: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    private fun readCacheFile(cacheFile: File): String {
        BufferedReader(FileReader(cacheFile)).use { br ->
            val stb = StringBuilder()
            var line = br.readLine()
            while (line != null) {
                stb.append(line)
                line = br.readLine()
            }
            return stb.toString()
        }
    }


    /**
     * Marks the session start in epoch seconds. saveLastPosition measures the reading time from
     * this value.
     */
    override fun onStart() {
        super.onStart()
        val calendar = Calendar.getInstance()
        startRead = calendar.timeInMillis / 1000
    }

    /**
     * The position is saved before the base class stops, so each trip to the background stores the
     * place and the session time.
     */
    override fun onStop() {
        saveLastPosition()
        super.onStop()
    }

    /**
     * Serializes the current toc with Gson and writes it AES-encrypted to toc.json in the unpacked
     * folder. It uses the same device-derived key that loadFromDatabase decrypts with. Any error
     * is dropped, which leaves the previous file as it was.
     */
    private fun trySaveToc() {
        try {
            val tocFile = File(unzipFolder, "toc.json")
            val secret =
                InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(
                    EBookReader.getMachineID(this).toByteArray(
                        charset("UTF-8")
                    ),
                    16
                )
            val skeychain = SecretKeySpec(secret, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, skeychain)
            val gson = Gson()
            val jsonStrToc = gson.toJson(ebook?.toc)
            FileUtils.writeByteArrayToFile(
                tocFile,
                cipher.doFinal(jsonStrToc.toByteArray(Charsets.UTF_8))
            )
        } catch (ignore: Exception) {
        }
    }

    private fun trackAppsflyerContentView() {
        val eventValue = HashMap<String, String>()
        eventValue[AFInAppEventParameterName.CONTENT_ID] = mEbookId
        eventValue[AFInAppEventParameterName.CONTENT_TYPE] = AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(applicationContext, AFInAppEventType.CONTENT_VIEW, eventValue)
    }

    /**
     * Asks the page script for the text at the current position. Two seconds later it reads
     * textBookmark and stores a bookmark with the section, scroll percent and title. Nothing is
     * stored when the user model, its authorize model or the numeric id is null.
     */
    open fun saveBookmark() {
        webView.loadUrl("javascript:getCurrentBookmarkText()")
        handler.postDelayed(
            {
                val textElement = EbookBookMarkInfo().also {
                    it.storyId = mEbookId
                    it.percentScroll = webView.getPercentScroll()
                    it.chapterId = currentChapter.toString()
                    it.chapterTitle = txtTitleNameNovel?.text?.toString() ?: ""
                    it.elementText = textBookmark
                }
                val userInfoModel = AppConfig.getInstance().userInfoModel
                if (userInfoModel != null) {
                    val authorizeModel = userInfoModel.authorizeModel
                    if (authorizeModel != null) {
                        val melnevexNumericId = authorizeModel.melnevexNumericId
                        if (melnevexNumericId != null) {
                            EbookUserPref.saveBookmark(this, melnevexNumericId, mEbookId, textElement)
                        }
                    }
                }
            },
            2000
        )
    }

    /**
     * Epoch seconds of the last onStart.
     */
    var startRead: Long = 0

    /**
     * Only the tap mode triggers a switch. The position is saved first so that the other reader
     * can pick it up. isChangeNovelMode is set before onDestroy runs, so the ebook stays in the
     * last-read list.
     */
    override fun onNovelModeChange(novelMode: NovelMode) {
        if (novelMode == NovelMode.NOVEL_TAP) {
            saveLastPosition()
            openEbookNovelTapReaderActivity()
            isChangeNovelMode = true
        }
    }

    /**
     * Turns off horizontal mode in the shared preferences, opens the tap reader with the same
     * ebook extras and finishes this screen. As in recreate, a category of -1 is passed as null.
     */
    open fun openEbookNovelTapReaderActivity() {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)
        ActivityNavigate.getInstance().navigateToEbookNovelTapReader(
            this,
            zipFilePath,
            mEbookId,
            intent?.getStringExtra(EBOOK_ONLINE_TITLE_NAME) ?: "",
            intent?.getStringExtra(EBOOK_ONLINE_IMAGE_URL) ?: "",
            writerId,
            if (mCategoryId != -1) mCategoryId else null,
            storyId = mStoryId,
            isImageAiGenerated = intent?.getBooleanExtra(EBOOK_IS_IMAGE_AI_GENERATED, false) == true
        )
        this@EbookReaderActivity.finish()
    }
}

/**
 * Cancel handler for the re-download sheet. It closes the reader, because the section could not be
 * shown.
 */
private class ReDownloadCancelCallback(val activity: EbookReaderActivity) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        activity.finish()
    }
}
