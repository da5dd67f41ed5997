/*
 * Shows an ebook's sample in the reader screen it extends, keeping the sample's info, table of
 * contents, reading history and chapter files in a folder for each ebook under app storage. On
 * start it gets the sample info from the API if none is cached, then downloads the TOC through
 * WorkManager. A LiveData observer set in onCreate picks up each finished download and calls back
 * into loadFromDatabase. loadFromDatabase either queues a chapter download or parses the cached
 * chapter JSON into segments and renders it as HTML in the web view. onReadyHtml then restores the
 * scroll position that saveLastPosition wrote, and sends tracking events.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.ebook

import activity.BaseNovelActivity
import activity.EbookTocActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.ebook.Content
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.EbookSampleInfo
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import parser.HtmlParser

/**
 * Overrides the base reader's hooks for loading chapters, opening the TOC, saving the position and
 * recreating, so that they read from and write to the sample files.
 */
class SampleEbookActivity : EbookReaderActivity() {

    /**
     * Null until it is read from fileSampleInfo in onCreate or filled by loadInfo.
     * loadFromDatabase renders nothing while it is null, and its prefixUrl is put in front of
     * chapter paths for downloads and passed to the parsers.
     */
    private var ebookSampleInfo: EbookSampleInfo? = null
    /**
     * Parsed from the TOC file, then handed to Content so the reader can resolve chapter sections,
     * and passed to EbookTocActivity.
     */
    private var sampleToc: Toc? = null
    /**
     * WorkManager LiveData emits every matching WorkInfo again on each change, so one SUCCEEDED
     * job is seen many times. add() returns false for a job this instance has already handled,
     * which skips it.
     */
    private val handledWorkIds = HashSet<UUID>()
    /**
     * Unique to each activity instance, so onDestroy can cancel just the work this instance
     * queued.
     */
    private val instanceWorkTag = DOWNLOAD_ORIGIN_TAG + "_" + UUID.randomUUID()
    /**
     * Resolved from this activity's Koin scope on first access only. SYNCHRONIZED makes concurrent
     * first accesses share one instance.
     */
    private val promotionSuggestionManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            this.getKoinScope().get<PromotionSuggestionManager>(PromotionSuggestionManager::class, null, null)
        }

    /**
     * Queues a one-off WorkManager job that writes url to destFile. The result is not returned
     * here: the observer in onCreate sees DOWNLOAD_CHAPTER_TAG on success and reloads the current
     * chapter.
     */
    fun downloadChapter(url: String, destFile: File) {
        val downloadEbookWorker = OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(
                workDataOf(
                    "input_url" to url,
                    "input_download_path" to destFile.absolutePath
                )
            )
            .addTag(DOWNLOAD_ORIGIN_TAG)
            .addTag(instanceWorkTag)
            .addTag(DOWNLOAD_CHAPTER_TAG)
            .build()
        WorkManager.getInstance(this).enqueue(downloadEbookWorker)
    }

    /**
     * Deletes any earlier TOC file so a stale copy is not left in place, then queues its download
     * from the info's tocPath. onDownloadTocCompleted runs once the job succeeds.
     */
    fun loadToc() {
        if (fileSampleToc.exists()) {
            fileSampleToc.delete()
        }
        val downloadEbookWork = OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(
                workDataOf(
                    "input_url" to ebookSampleInfo?.tocPath,
                    "input_download_path" to fileSampleToc.absolutePath
                )
            )
            .addTag(DOWNLOAD_ORIGIN_TAG)
            .addTag(instanceWorkTag)
            .addTag(DOWNLOAD_TOC_TAG)
            .build()
        WorkManager.getInstance(this).enqueue(downloadEbookWork)
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.READER_SAMPLE_EBOOK.getScreenName()

    /**
     * These paths include mEbookId, so each sample ebook reads and writes its own info, TOC,
     * history and chapter files.
     */
    val fileSampleDir get() = File(filesDir, "ebook/sample/$mEbookId")
    /**
     * Each file name comes from the companion constants. The getters build a new File on every
     * call.
     */
    val fileSampleInfo get() = File(fileSampleDir, INFO_FILE_NAME)
    val fileSampleToc get() = File(fileSampleDir, TOC_FILE_NAME)
    val fileSampleHistory get() = File(fileSampleDir, HISTORY_FILE_NAME)

    private val promotionSuggestionManager: PromotionSuggestionManager
        get() = promotionSuggestionManagerLazy.value

    /**
     * isTryRead is set before super.onCreate so it is already true while the base class runs its
     * own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isTryRead = true
        super.onCreate(savedInstanceState)

        FirebaseCrashlytics.getInstance()
            .setCustomKey("Track:Open sample ebook", "ebookId = $mEbookId")

        // Creates the ebook's folder so the later writes of info, TOC, history and chapter files
        // have a parent directory.
        if (!fileSampleDir.exists()) fileSampleDir.mkdirs()
        // Starts at chapter 0 unless recreate() passed the chapter through the intent.
        currentChapter = intent?.getIntExtra(SAVED_CURRENT_CHAPTER, 0) ?: 0
        // Cached info lets onStart skip the API call.
        if (fileSampleInfo.exists()) {
            ebookSampleInfo = Gson().fromJson(fileSampleInfo.readText(), EbookSampleInfo::class.java)
        }
        // Observed with this activity as lifecycle owner, so callbacks come on the main thread
        // only while the activity is at least started, and stop when it is destroyed.
        WorkManager.getInstance(this).getWorkInfosByTagLiveData(DOWNLOAD_ORIGIN_TAG)
            .observe(
                this,
                Observer<List<WorkInfo>> { list ->
                    for (workInfo in list) {
                        // Only successful jobs are acted on. Failed or cancelled downloads are
                        // passed over here.
                        if (workInfo.state == WorkInfo.State.SUCCEEDED && handledWorkIds.add(workInfo.id)) {
                            if (workInfo.tags.contains(DOWNLOAD_TOC_TAG)) {
                                onDownloadTocCompleted()
                            } else if (workInfo.tags.contains(DOWNLOAD_CHAPTER_TAG)) {
                                onDownloadChapterCompleted()
                            }
                            //removing old work from db
                            if (list.filter { it.state.isFinished }.size == list.size) {
                                WorkManager.getInstance(this@SampleEbookActivity).pruneWork()
                            }
                        }
                    }
                })
        isLoaded = true
    }

    /**
     * Parses the downloaded TOC. A missing file, or a TOC with no chapters, closes the screen with
     * a toast. Otherwise the current chapter is loaded as the first page.
     */
    fun onDownloadTocCompleted() {
        if (fileSampleToc.exists()) {
            val stringFileData = FileUtils.readFileToString(fileSampleToc, "utf-8")
            sampleToc = Gson().fromJson(stringFileData, Toc::class.java)
            // The != true check treats a null TOC, a null chapter list and an empty list all as
            // failure.
            if (this.sampleToc?.getChapters()?.isNotEmpty() != true) {
                Toast.makeText(this, "download sample error", Toast.LENGTH_SHORT)
                    .show()
                finish()
            } else {
                this.loadFromDatabase(true)
            }
        } else {
            Toast.makeText(this, "Toc file not found", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without cached info, this fetches the info and then the TOC. With both on disk, it
        // renders straight away. With info but no TOC, it fetches the TOC.
        if (ebookSampleInfo == null) {
            loadInfo()
        } else if (fileSampleToc.exists()) {
            val stringFileData = FileUtils.readFileToString(fileSampleToc, "utf-8")
            sampleToc = Gson().fromJson(stringFileData, Toc::class.java)
            if (this.sampleToc?.getChapters()?.isNotEmpty() != true) {
                Toast.makeText(this, "download sample error", Toast.LENGTH_SHORT)
                    .show()
                finish()
            } else {
                this.loadFromDatabase(true)
            }
        } else {
            loadToc()
        }
    }

    /**
     * Runs loadFromDatabase again so the current chapter is rendered from the file the worker
     * wrote.
     */
    fun onDownloadChapterCompleted() {
        this.loadFromDatabase(true)
    }

    /**
     * Opens the TOC list with the sample TOC and the current chapter. The result comes back with
     * request code 2324.
     */
    override fun openToc() {
        startActivityForResult(Intent(this, EbookTocActivity::class.java).apply {
            putExtra("toc", sampleToc)
            putExtra("current_position", currentChapter)
        }, 2324)
    }

    /**
     * Gets the sample info, writes it as JSON to fileSampleInfo, then starts the TOC download. A
     * null result or an API error closes the screen.
     */
    fun loadInfo() {
        EbookWriterAPI.getInstance().getEbookSample(mEbookId, object : IRequestListener<CoreEbookSample> {
            override fun onComplete(result: CoreEbookSample) {
                ebookSampleInfo = result.data
                fileSampleInfo.writeText(Gson().toJson(ebookSampleInfo))
                if (ebookSampleInfo == null) {
                    finish()
                } else {
                    this@SampleEbookActivity.loadToc()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                finish()
            }
        })
    }

    /**
     * Waits 450 ms on the main thread before using the web view. It then either jumps to the end
     * of the chapter when isToPrevious is set or restores the saved scroll, and sends both
     * tracking events.
     */
    override fun onReadyHtml() {
        Handler(Looper.getMainLooper()).postDelayed({
            webView.invalidate()
            refreshProgress()
            webView.onReadyHtml()

            if (isToPrevious) {
                // Going back to the previous chapter lands on its end. Horizontal mode scrolls x
                // to the full range. Vertical mode scrolls to the range minus the view height, so
                // a range of 5000 and a height of 1000 gives scrollTo(0, 4000).
                webView.currentPage = webView.pageCount - 1
                if (isHorizontalDisplay) {
                    webView.scrollTo(webView.getScrollRange(), 0)
                } else {
                    webView.scrollTo(0, webView.getScrollRange() - webView.height)
                }
                // Reset so that later renders restore the saved scroll instead of jumping to the
                // end.
                isToPrevious = false
            } else {
                // restore the saved scroll position only when it belongs to the current chapter
                var percentScroll = 0.0
                if (fileSampleHistory.exists()) {
                    val history =
                        Gson().fromJson(fileSampleHistory.readText(), EbookBookMarkInfo::class.java)
                    // History from another chapter is deleted and the scroll starts at 0. For
                    // example, history saved for chapterIndex 3 while chapter 5 opens starts
                    // chapter 5 at the top.
                    if ((currentChapter == history.chapterIndex)) {
                        percentScroll = history.percentScroll
                    } else {
                        fileSampleHistory.delete()
                    }
                }
                scrollWebViewToPercent(percentScroll.toFloat())
            }
            trackAppsflyerSampleContentView()

            // track read ebook sample
            trackAmplitudeReadEbookSample()
        }, 450L)
    }

    /**
     * Sends read_ebook_sample only when the intent carries first_open. The extra is removed so
     * later renders in this activity don't send it again. An mCategoryId of -1 becomes a null
     * space id, and an mStoryId of "0" becomes an empty string.
     */
    fun trackAmplitudeReadEbookSample() {
            if (intent != null && intent.getBooleanExtra("first_open", false)) {
                intent?.removeExtra("first_open")
                AmplitudeTrackingController.trackEvent(
                    "read_ebook_sample",
                    AmplitudeTrackingController.AmplitudeReadEbookSample(
                        contentId = mEbookId,
                        writerId = writerId,
                        contentType = "novel",
                        spaceId = if (mCategoryId != -1) mCategoryId else null,
                        spaceType = "model segment",
                        storyId = if (mStoryId == "0") "" else mStoryId
                    ).toJSONObject()
                )
            }
    }

    /**
     * Sent on every render through onReadyHtml, unlike the Amplitude event.
     */
    fun trackAppsflyerSampleContentView() {
        val params = hashMapOf<String, Any>(
            "af_content_id" to mEbookId,
            "af_content_type" to AppsflyerTrackingController.ContentType.EBOOK.type
        )
        AppsflyerTrackingController.trackEvent(
            applicationContext,
            "af_sample_content_view",
            params
        )
    }

    /**
     * Restarts this screen by starting its own intent with the current chapter and the sample info
     * stored as extras, then finishes with no transition animation. onCreate reads the chapter
     * back from SAVED_CURRENT_CHAPTER.
     */
    override fun recreate() {
        intent.putExtra(SAVED_CURRENT_CHAPTER, currentChapter)
        intent.putExtra(SAVED_SAMPLE_EBOOK_INFO, ebookSampleInfo)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Stores the chapter index and the scroll fraction in fileSampleHistory. onReadyHtml reads
     * them back only for the same chapter. chapterId holds the index as text.
     */
    override fun saveLastPosition() {
        val publishedTimestamp = EbookBookMarkInfo().apply {
            storyId = mEbookId
            chapterId = currentChapter.toString()
            percentScroll = webView.getPercentScroll()
            chapterIndex = currentChapter
            exclusiveType = mExclusiveType.value
        }

        try {
            fileSampleHistory.writeText(Gson().toJson(publishedTimestamp))
        } catch (e: FileNotFoundException) {
            FirebaseCrashlytics.getInstance().log("fileSampleDir.exists() : " + fileSampleDir.exists())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Renders currentChapter. A missing chapter file starts a download whose completion calls this
     * method again. An existing file is parsed and loaded into the web view. Touch is locked
     * first, and nothing is rendered while ebookSampleInfo is null.
     */
    override fun loadFromDatabase(firstPage: Boolean) {
        webView.lockTouch = true
        if (ebookSampleInfo != null) {
            // A negative index is set to 0 and the call returns without rendering.
            if (currentChapter < 0) {
                currentChapter = 0
                return
            }

            // Builds the EBookReader and its Content once per activity. Both Content and
            // unzipFolder point at the sample folder, so chapter paths from the TOC resolve inside
            // it.
            if (!isIntilize) {
                ebook = EBookReader(this)
                val content = Content(this, fileSampleDir.path ?: "").apply {
                    toc = sampleToc
                }
                ebook?.setContent(content)
                unzipFolder = File(fileSampleDir.path ?: "")
                isIntilize = true
            }
            val chapterModel = ebook?.getSectionInfo(currentChapter)
            val chapterFile = File(unzipFolder, chapterModel?.contentJsonUrl ?: "")
            if (!chapterFile.exists()) {
                // The download URL is prefixUrl joined directly to the chapter's relative path.
                // The file is saved at that same relative path under the sample folder, so the
                // next call finds it.
                val url = ebookSampleInfo?.prefixUrl + chapterModel?.contentJsonUrl
                downloadChapter(url, chapterFile)
            } else {
                val stringFileData = FileUtils.readFileToString(chapterFile, "utf-8")
                var jsonObj: JSONObject
                try {
                    // Text that can't be parsed becomes an empty object. getJSONArray("segments")
                    // then throws inside the try below, and the error dialog is shown.
                    jsonObj = JSONObject(stringFileData)
                } catch (ignored: Exception) {
                    jsonObj = JSONObject()
                }
                val parser: HtmlParser
                var segmentInfoList: ListSegmentInfo? = null
                try {
                    val segmentTypeAdapterFactory: SegmentTypeAdapterFactory =
                        SegmentTypeAdapterFactory()
                    val gson: Gson = GsonBuilder()
                        .registerTypeAdapterFactory(segmentTypeAdapterFactory)
                        .create()
                    // Only the segments array is read, and Gson uses the registered factory while
                    // reading it.
                    val segmentsString = jsonObj.getJSONArray("segments").toString()
                    segmentInfoList = gson.fromJson(segmentsString, ListSegmentInfo::class.java)
                    prefix = ebookSampleInfo?.prefixUrl
                    // Horizontal mode pairs HorizontalHtmlParser with the NORMAL layout. Vertical
                    // mode pairs HtmlParser with the SINGLE_COLUMN layout.
                    if (isHorizontalDisplay) {
                        parser = HorizontalHtmlParser(
                            segmentInfoList!!,
                            mapSocial,
                            ebookSampleInfo?.prefixUrl
                        )
                    } else {
                        parser =
                            HtmlParser(segmentInfoList!!, mapSocial, ebookSampleInfo?.prefixUrl)
                    }
                    parser.setWriterName(applicationContext, chapterModel?.title ?: "")
                    webView.apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        // Adds a hardware layer only when the window does not already have the
                        // hardware-accelerated flag.
                        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                            setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        }
                    }
                    WebView.setWebContentsDebuggingEnabled(false)

                    // Exposes a new JsInterface instance to page scripts under the name
                    // JAVASCRIPT_OBJ.
                    webView.addJavascriptInterface(
                        JsInterface(),
                        JAVASCRIPT_OBJ
                    )
                    if (isHorizontalDisplay) {
                        webView.settings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.NORMAL
                    } else {
                        webView.settings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    }

                    // Each finished page load counts one sample read for the promotion manager, so
                    // a chapter loaded twice counts twice.
                    webView.webViewClient = object : WebViewClient() {

                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            promotionSuggestionManager.addReadEbookSampleStackCount()
                        }
                    }
                    // Returning true consumes long presses, so the web view's default long-press
                    // handling does not run.
                    webView.setOnLongClickListener { true }
                    parser.setFolder(unzipFolder)
                    webView.loadDataWithBaseURL(
                        "http://localhost/",
                        parser.buildToHtml(this),
                        "text/html",
                        "utf-8",
                        null
                    )
                    title = chapterModel?.title
                    setTitleName()
                    initlizeCurrentTheme()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(TunwalaiErrorException(cause = e))
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("ไม่สามารถอ่านไฟล์ได้")
                    builder.setCancelable(false)
                    builder.setPositiveButton("ตกลง") { dialog, _ ->
                        dialog?.cancel()
                        finish()
                    }
                    val alert = builder.create()
                    alert.show()
                }
            }
        }
    }

    /**
     * Cancels only the jobs tagged for this instance. Finished work stays until the observer
     * prunes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        WorkManager.getInstance(this).cancelAllWorkByTag(instanceWorkTag)
    }

    /**
     * Turns horizontal reading mode off in preferences, opens the tab reader for the same sample
     * with the title and image from the intent, then closes this screen. An mCategoryId of -1 is
     * passed as null.
     */
    override fun openEbookNovelTapReaderActivity() {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)

        ActivityNavigate.getInstance().navigateToSampleEbookNovelTabReader(
            this,
            zipFilePath,
            mEbookId,
            intent?.getStringExtra("ebook_online_title_name") ?: "",
            intent?.getStringExtra("ebook_online_image_url") ?: "",
            writerId,
            if (mCategoryId != -1) mCategoryId else null,
            storyId = mStoryId
        )
        finish()
    }

    companion object {

        private const val INFO_FILE_NAME = "sample_info.json"
        private const val HISTORY_FILE_NAME = "sample_read_history.json"
        private const val TOC_FILE_NAME = "sample_toc.json"

        /**
         * Intent extra keys written by recreate().
         */
        const val SAVED_SAMPLE_EBOOK_INFO = "ebook_sample_info"
        const val SAVED_CURRENT_CHAPTER = "current_chapter"

        /**
         * The origin tag groups all downloads from this screen for observing and pruning.
         * The other two tags tell TOC downloads apart from chapter downloads.
         */
        private const val DOWNLOAD_ORIGIN_TAG = "DownloadSampleEbook"
        private const val DOWNLOAD_CHAPTER_TAG = "tag_download_chapter"
        private const val DOWNLOAD_TOC_TAG = "tag_download_toc"
    }
}
