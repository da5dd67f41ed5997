/*
 * Shows one decrypted ebook chapter in a VerticalWebView on the tap-reader screen, sharing the
 * current chapter, the ebook model and progress with its activity through EbookNovelTapViewModel.
 * On view creation it picks the starting chapter from the saved last position, builds the web
 * view, then reads that chapter's content file from the ebook folder, decrypts it, and sends the
 * segments both to the web view as HTML and to the base class through setData. When the base class
 * reports the content ready, it restores the scroll position and sends two tracking events, while
 * saveLastRead stores a bookmark and refreshes progress. Category and novel ids missing from the
 * table of contents are fetched from EbookWriterAPI, written into it and saved back encrypted as
 * toc.json.
 */
package com.melnevex.tunwalai.android.ebook

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.InsecureSHA1PRNGKeyDerivator
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.EbookLibraryInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.fragment.BaseNovelTapReaderFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.toJSONObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.time.OffsetDateTime
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.json.JSONException
import org.json.JSONObject
import parser.HtmlParser
import utils.EbookUserPref

/**
 * Fills in the BaseNovelTapReaderFragment hooks for ebooks: no ads, no end-of-chapter view, no
 * tooltip, and chapter navigation delegated to the shared view model.
 */
@StabilityInferred(parameters = 0)
open class EbookNovelTapReaderFragment : BaseNovelTapReaderFragment(), EbookTapReaderInterface, VerticalWebView.OnRenderWebViewListener {
    /**
     * Created anew in initInstance and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    var webView: VerticalWebView? = null
    /**
     * Activity-scoped, so the current chapter and ebook model outlive this fragment when it is
     * replaced for the next chapter.
     */
    val mViewModel by activityViewModels<EbookNovelTapViewModel>()
    /**
     * Set as a side effect of getChapterInfo, and later read by setWebViewData for image paths and
     * by trySaveToc as the output folder.
     */
    var unzipFolder: File? = null
    /**
     * Lazy, so it is read from the arguments once and is empty when the argument is missing.
     */
    val ebookId by lazy {
        arguments?.getString(KEY_EBOOK_ID) ?: ""
    }
    val mStoryId by lazy {
        arguments?.getString(KEY_STORY_ID) ?: ""
    }
    val writerId by lazy { arguments?.getString(KEY_EBOOK_WRITER_ID) }
    /**
     * Stays -1 when newInstance was given no category, because newInstance then leaves the key
     * out.
     */
    val categoryId by lazy { arguments?.getInt(KEY_EBOOK_CATEGORY_ID, -1) ?: -1 }
    private val promotionSuggestionManager: PromotionSuggestionManager by inject()
    private val ebookOnlineImageUrl: String
        get() = arguments?.getString(KEY_EBOOK_ONLINE_IMAGE_URL) ?: ""
    private val ebookFilePath: String
        get() = arguments?.getString(KEY_EBOOK_FILE_PATH) ?: ""
    /**
     * Computed on each read, so it always reflects the current arguments bundle.
     */
    val isSwipedToPreviousChapter: Boolean
        get() = arguments?.getBoolean(KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER, false).orFalse()
    private val isImageAiGenerated: Boolean
        get() = arguments?.getBoolean(KEY_EBOOK_IS_IMAGE_AI_GENERATED, false) ?: false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * Order matters here: the starting chapter must be set before getEbook reads it, and the web
     * view must exist before setWebViewData configures and loads it.
     */
    open fun initInstance() {
        novelTapControl.isDisableAds = true
        novelTapControl.setDisableEndView(true)
        refreshViewTheme()
        // A value of -1 means no chapter has been chosen yet, so the saved position is used only
        // on the first open; for example, a saved chapterId of "4" starts at chapter 4, and a
        // blank or missing one starts at 0.
        if (mViewModel.mCurrentChapter.value == -1) {
            val lastPosition = EbookUserPref.getLastPosition(requireContext(), UserStorage.getMelnevexId().orEmpty(), mViewModel.mEbookId)
            val chapterId = lastPosition?.chapterId
            if (chapterId != null && chapterId.isNotBlank()) {
                mViewModel.mCurrentChapter.value = chapterId.toInt()
            } else {
                mViewModel.mCurrentChapter.value = 0
            }
        }
        setDisableEndView(true)
        webView = VerticalWebView(requireContext()).apply {
            visibility = View.VISIBLE
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnRenderWebViewListener(this@EbookNovelTapReaderFragment)
        }

        getEbook()
    }

    override fun initialParser() {
        super.initialParser()
        // Points the base parser at the same folder the chapter files are read from.
        parser.setFolderPath(ebookFilePath)
    }

    override fun flingNext() {
        mViewModel.navigateToNextChapter()
    }

    override fun flingPrevious() {
        mViewModel.navigateToPreviousChapter()
    }

    /**
     * A null current chapter is treated as chapter 0.
     */
    open fun getChapterInfo(): ChapterInfo? {
        unzipFolder = File(ebookFilePath)
        return mViewModel.getEbook()?.getSectionInfo(mViewModel.mCurrentChapter.value ?: 0)
    }

    /**
     * Both failure paths show a dialog whose OK button closes the whole activity. Code (1) means
     * no section info exists for the chapter, and code (2) means reading, decrypting or parsing
     * the content failed.
     */
    fun getEbook() {
        val info = getChapterInfo()
        if (info == null) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage("ไม่สามารถอ่านไฟล์ได้ (1)")
                setCancelable(true)
                setPositiveButton("ตกลง") { dialog, _ ->
                    dialog?.cancel()
                    activity?.finish()
                }
            }.create().show()
        } else {
            try {
                // The content file lies under ebookFilePath at the relative path from the chapter
                // info.
                val encryptedData =
                    FileUtils.readFileToByteArray(File(ebookFilePath, info.contentJsonUrl ?: ""))
                // Chapter content is AES-encrypted with a key derived from the machine ID
                val machineID = EBookReader.getMachineID(requireContext())
                val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(machineID.toByteArray(), 16)
                val sks = SecretKeySpec(key, "AES")
                val decipher = Cipher.getInstance("AES")
                decipher.init(Cipher.DECRYPT_MODE, sks)

                val decrypted = decipher.doFinal(encryptedData)
                // The decrypted bytes must form a JSON object with a "segments" array; anything
                // else throws and leads to dialog (2).
                val jsonString = String(decrypted)
                val jsonObject = JSONObject(jsonString)
                val godBaseList =
                    GodSegmentConverter().stringToObjectList(jsonObject.getJSONArray("segments").toString())
                // The title is published before the content is built, so observers can show it
                // while the web view loads.
                mViewModel.mChapterTitle.value = info.title.orEmpty()
                setWebViewData(jsonObject, info)
                setData(godBaseList)
            } catch (e: Exception) {
                AlertDialog.Builder(requireContext()).apply {
                    setMessage("ไม่สามารถอ่านไฟล์ได้ (2)")
                    setCancelable(true)
                    setPositiveButton("ตกลง") { dialog, _ ->
                        dialog?.cancel()
                        activity?.finish()
                    }
                }.create().show()
            }
        }
    }

    /**
     * Parses the same segments array a second time, now with Gson, turning it into HTML for the
     * web view, while getEbook passes its own copy to setData.
     */
    @Throws(JSONException::class)
    fun setWebViewData(
        jsonObject: JSONObject,
        data: ChapterInfo?,
    ) {
        val segmentTypeAdapterFactory = SegmentTypeAdapterFactory()
        val g =
            GsonBuilder().registerTypeAdapterFactory(segmentTypeAdapterFactory)
                .create()
        val listSegmentInfo =
            g.fromJson(jsonObject.getJSONArray("segments").toString(), ListSegmentInfo::class.java)
        if (listSegmentInfo != null) {
            // Builds the page from the segments, with the chapter title passed to setWriterName
            // and image paths resolved against unzipFolder.
            val htmlParser = HtmlParser(listSegmentInfo, HashMap(), null)
            htmlParser.setWriterName(requireContext(), data?.title.orEmpty())
            webView?.apply {
                settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                setBackgroundColor(Color.TRANSPARENT)
                htmlParser.setFolder(unzipFolder)
                val doc = Jsoup.parse(htmlParser.buildToHtml(requireContext()))
                // The body is loaded with visibility hidden.
                doc.body().attr("style", "visibility:hidden")
                // isProgressUpdated is cleared before each load, so onRendered computes progress
                // once for the new page.
                UrlUtils.getDisplayableHtml(requireContext(), doc.outerHtml()) { result ->
                    mViewModel.isProgressUpdated = false
                    loadDataWithBaseURL(
                        "http://localhost/",
                        result,
                        "text/html",
                        "utf-8",
                        null,
                    )
                }
            }
            // A view can only have one parent, so the web view is detached from any earlier
            // container before being added again.
            if (webView?.parent != null) {
                (webView?.parent as ViewGroup).removeView(webView)
            }
            // Index 0 puts the web view beneath the other children of rootView.
            binding.rootView.addView(this.webView, 0)
            scrollExtent = webView?.getScrollExtent()
        }
    }

    /**
     * Runs the position restore first and then the two tracking calls.
     */
    override fun onContentReady() {
        restoreLastPosition()
        trackAppsflyerContentView()
        trackAmplitudeReadEbook()
    }

    override fun canReadNovelTap(): Boolean {
        return true
    }

    /**
     * Removing KEY_FIRST_OPEN after the first check makes read_ebook fire at most once per
     * arguments bundle. A category of -1 is sent as null and a story id of "0" as an empty string.
     */
    fun trackAmplitudeReadEbook() {
        if (arguments?.getBoolean(KEY_FIRST_OPEN, false) == true) {
            arguments?.remove(KEY_FIRST_OPEN)
            getEbookPropertiesForAmplitude { mCategoryId, mStoryId ->
                AmplitudeTrackingController.trackEvent(
                    "read_ebook",
                    AmplitudeTrackingController.AmplitudeReadEbook(
                        ebookId,
                        writerId,
                        "novel",
                        mCategoryId.takeIf { it != -1 },
                        "model segment",
                        mStoryId.takeIf { it != "0" } ?: "",
                    ).toJSONObject(),
                )
            }
        }
    }

    /**
     * Resolves the ids in order of preference: the category from the arguments, then the table of
     * contents; the story from the table of contents, then the arguments, then the cached library
     * entry. If either is still missing, one detail request runs and the ids are read again from
     * the table of contents. For example, with no category anywhere and novelId 55, a response
     * with groupId 7 gives callback(7, "55").
     */
    fun getEbookPropertiesForAmplitude(callback: (categoryId: Int, storyId: String) -> Unit) {
        lifecycleScope.launch {
            val ebookLibrary = getEbookLibraryMetaData()
            val readerModel = mViewModel.getEbook()
            var categoryId =
                if (this@EbookNovelTapReaderFragment.categoryId != -1) {
                    this@EbookNovelTapReaderFragment.categoryId
                } else {
                    readerModel?.toc?.categoryId ?: -1
                }
            var mStoryId: String? =
                if (readerModel?.toc?.novelId != null) {
                    readerModel.toc?.novelId?.toString()
                } else if (this@EbookNovelTapReaderFragment.mStoryId.isNotEmpty()) {
                    this@EbookNovelTapReaderFragment.mStoryId
                } else {
                    ebookLibrary?.novelId?.toString() ?: ""
                }

            if (categoryId == -1 || mStoryId.isNullOrEmpty()) {
                // The detail request fills the category and novel id into the table of contents
                try {
                    getEbookDetail()
                } catch (cause: IOException) {
                    // A failed request leaves the ids as they are
                }
            }

            if (categoryId == -1) {
                categoryId = readerModel?.toc?.categoryId ?: -1
            }
            if (mStoryId.isNullOrEmpty()) {
                mStoryId = readerModel?.toc?.novelId?.toString() ?: ""
            }
            callback(categoryId, mStoryId)
        }
    }

    /**
     * Turns the callback request into a suspending call. On success it writes groupId and storyId
     * into the in-memory table of contents and saves it before resuming, so the caller's re-read
     * sees the new ids.
     */
    suspend fun getEbookDetail(): EBookDetailInfo = suspendCancellableCoroutine { cont ->
        EbookWriterAPI.getInstance().getEBook(
            ebookId.toLong(),
            object : IRequestListener<CoreEBookDetail> {
                override fun onComplete(response: CoreEBookDetail) {
                    val readerModel = mViewModel.getEbook()
                    readerModel?.toc?.categoryId = response.data.groupId
                    readerModel?.toc?.novelId = response.data.storyId.toInt()
                    trySaveToc()
                    cont.resume(response.data)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Turned into an IOException, the only failure getEbookPropertiesForAmplitude
                    // catches.
                    cont.resumeWithException(IOException("Ebook detail request failed"))
                }
            },
        )
    }

    /**
     * Runs on the IO dispatcher and returns null when no user id is stored, no cache file exists
     * for that user, the file cannot be parsed, or no item's id string equals ebookId.
     */
    suspend fun getEbookLibraryMetaData(): EbookLibraryInfo? = withContext(Dispatchers.IO) {
        UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
            val cacheFile = File(activity?.filesDir, "cacheEBook${melnevexId}.json")
            if (cacheFile.exists()) {
                try {
                    val cacheString = readCacheFile(cacheFile)
                    val result = Gson().fromJson(cacheString, BaseEBookLibrary::class.java)
                    return@withContext result?.data?.items?.firstOrNull { it.id.toString() == ebookId }
                } catch (cause: Exception) {
                    // An unreadable cache yields no metadata
                }
            }
        }
        return@withContext null
    }

    @Throws(IOException::class)
    fun readCacheFile(cacheFile: File): String {
        val reader = BufferedReader(FileReader(cacheFile))
        val stringBuilder = StringBuilder()

        reader.forEachLine { content ->
            stringBuilder.append(content)
        }

        return stringBuilder.toString()
    }

    /**
     * Serialises the current table of contents with Gson and encrypts it with the same key
     * derivation and cipher name that getEbook uses to decrypt chapter content.
     */
    fun trySaveToc() {
        try {
            val fileTOCToWritePlain = File(unzipFolder, "toc.json")
            val machineID = EBookReader.getMachineID(requireContext())
            val toWrite = machineID.toByteArray()
            val key = InsecureSHA1PRNGKeyDerivator.deriveInsecureKey(toWrite, 16)
            val sks = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, sks)
            val gson = Gson()
            val plainTxt = gson.toJson(mViewModel.getEbook()?.toc)
            FileUtils.writeByteArrayToFile(fileTOCToWritePlain, cipher.doFinal(plainTxt.toByteArray()))
        } catch (cause: Exception) {
            // Saving the table of contents is best effort
        }
    }

    fun trackAppsflyerContentView() {
        val eventData = HashMap<String, String>()
        eventData["af_content_id"] = ebookId
        eventData["af_content_type"] = AppsflyerTrackingController.ContentType.EBOOK.type
        AppsflyerTrackingController.trackEvent(requireContext().applicationContext, "af_content_view", eventData)
    }

    /**
     * Swiping back from the next chapter starts at the end (100.0). Otherwise the saved percentage
     * is used only when the saved chapter is the current one; for example, current chapter 3 with
     * a saved chapterId of "3" and 42.5 gives 42.5, while a saved "2" or no saved position gives
     * 0.0.
     */
    private fun restoreLastPosition() {
        val lastPosition = EbookUserPref.getLastPosition(requireContext(), UserStorage.getMelnevexId().orEmpty(), mViewModel.mEbookId)
        val scrollPercentage =
            if (isSwipedToPreviousChapter) {
                100.0
            } else {
                if (mViewModel.mCurrentChapter.value
                        .orZero().toString() == (lastPosition?.chapterId ?: "0") && lastPosition != null
                ) {
                    lastPosition.percentScroll
                } else {
                    0.0
                }
            }

        novelTapControl.onStartContent(scrollPercentage)
    }

    /**
     * Taken from the view model's chapter list, not from the section info that getChapterInfo
     * uses.
     */
    val mChapterInfo: ChapterInfo?
        get() = mViewModel.getChapter(mViewModel.mCurrentChapter.value ?: 0)?.info

    /**
     * Falls back to "-" when no chapter info is found.
     */
    override fun getChapterName(): String {
        return mChapterInfo?.title ?: "-"
    }

    override fun getWriterName(): String {
        return mViewModel.getEbook()?.toc?.authorName ?: "-"
    }

    override fun generateAds(): View? {
        return null
    }

    override fun showToolbar() {
        mViewModel.setToolbarStatus(true)
    }

    override fun hideToolbar() {
        mViewModel.setToolbarStatus(false)
    }

    override fun onLongPressed() {
    }

    override fun setUpEndChapterView(): TapEndChapterViewHolder? {
        return null
    }

    /**
     * Builds a bookmark for the current chapter, hands it to the view model, and saves it on the
     * IO scheduler. chapterIndex is one-based, so chapter 0 is stored as 1, and percentScroll is
     * the read percentage divided by 100. At the end of the content, the percentage is taken with
     * the true flag.
     */
    override fun saveLastRead(isEndChapter: Boolean) {
        val bookMarkInfo = EbookBookMarkInfo()
        bookMarkInfo.storyId = mViewModel.mEbookId
        bookMarkInfo.chapterId = mViewModel.mCurrentChapter.value.toString()
        bookMarkInfo.storyTitle = mViewModel.getEbook()?.toc?.title
        bookMarkInfo.coverUrl = ebookOnlineImageUrl
        bookMarkInfo.percentScroll =
            if (novelTapControl.isEndContent()) {
                novelTapControl.getPercentOfAllRead(true) / 100
            } else {
                novelTapControl.getPercentOfAllRead() / 100
            }
        bookMarkInfo.authorName = mViewModel.getEbook()?.toc?.authorName
        bookMarkInfo.chapterTitle = this.getChapterName()
        bookMarkInfo.lastAccessTime = DateUtils.formatDate(OffsetDateTime.now(), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'")
        bookMarkInfo.chapterIndex = mViewModel.mCurrentChapter.value.orZero() + 1
        bookMarkInfo.isImageAiGenerated = isImageAiGenerated
        mViewModel.collectEBookBookMarkInfo(bookMarkInfo)
        val disposable =
            Single
                .fromCallable {
                    val melnevexId = UserStorage.getMelnevexId().orEmpty()
                    // If the fragment is detached by the time this runs, requireContext throws and
                    // the empty error handler swallows it.
                    EbookUserPref.saveLastPosition(requireContext(), melnevexId, mViewModel.mEbookId, bookMarkInfo)
                }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Progress is refreshed only once the web view reports rendered content. A
                        // missing view height is passed as 1.
                        if (webView?.isContentRendered.orFalse()) {
                            mViewModel.updateProgressWithEBookBookMark(webView?.getScrollRange().orZero(), view?.height.orElse(1))
                        }
                    },
                    { },
                )
        // Tracked in compositeDisposable so the pending save can be disposed with the fragment.
        compositeDisposable.add(disposable)
    }

    /**
     * Called by the web view after rendering, and skipped when progress was already updated for
     * the current load.
     */
    override fun onRendered() {
        if (!mViewModel.isProgressUpdated) {
            mViewModel.updateProgressWithEBookBookMark(webView?.getScrollRange().orZero(), view?.height.orElse(1))
        }
    }

    override fun generateToolTip(): View? {
        return null
    }

    override fun getStoryImageUrl(): String {
        return mViewModel.getEbook()?.coverImageFilePath ?: ""
    }

    override fun refreshViewTheme() {
        refreshViewTheme(mConfig)
    }

    /**
     * Drops the reference so the old web view is not held past its view hierarchy; initInstance
     * builds a new one.
     */
    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_EBOOK_ID = "key_ebook_id"
        const val KEY_EBOOK_ONLINE_IMAGE_URL = "key_ebook_online_image_url"
        const val KEY_EBOOK_FILE_PATH = "key_ebook_file_path"
        const val KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER = "key_ebook_is_swiped_to_previous_chapter"
        const val KEY_EBOOK_IS_IMAGE_AI_GENERATED = "key_ebook_is_image_ai_generated"
        const val KEY_EBOOK_WRITER_ID = "key_ebook_writer_id"
        const val KEY_EBOOK_CATEGORY_ID = "key_ebook_category_id"
        const val KEY_FIRST_OPEN = "key_first_open"
        const val KEY_STORY_ID = "key_story_id"

        /**
         * The writer id, category and story id keys are written only when given, so the readers
         * fall back to null, -1 and an empty string.
         */
        fun newInstance(
            ebookId: String,
            ebookFilePath: String,
            ebookOnlineImageUrl: String,
            isSwipedToPreviousChapter: Boolean = false,
            writerId: String? = null,
            categoryId: Int = -1,
            firstOpen: Boolean = false,
            isImageAiGenerated: Boolean = false,
            storyId: String?,
        ): Fragment {
            return EbookNovelTapReaderFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(KEY_EBOOK_ID, ebookId)
                        putString(KEY_EBOOK_FILE_PATH, ebookFilePath)
                        putString(KEY_EBOOK_ONLINE_IMAGE_URL, ebookOnlineImageUrl)
                        putBoolean(KEY_EBOOK_IS_SWIPED_TO_PREVIOUS_CHAPTER, isSwipedToPreviousChapter)
                        putBoolean(KEY_EBOOK_IS_IMAGE_AI_GENERATED, isImageAiGenerated)
                        writerId?.let { putString(KEY_EBOOK_WRITER_ID, writerId) }
                        if (categoryId != -1) {
                            putInt(KEY_EBOOK_CATEGORY_ID, categoryId)
                        }
                        putBoolean(KEY_FIRST_OPEN, firstOpen)
                        if (storyId != null) {
                            putString(KEY_STORY_ID, storyId)
                        }
                    }
            }
        }
    }

    /**
     * Captured right after the web view is added in setWebViewData and null before any chapter is
     * shown.
     */
    var scrollExtent: Int? = null
}
