/*
 * Shows an ebook sample in the tap reader from files under a per-ebook sample directory, fetching
 * whatever is missing first. initInstance picks the first step from what is cached: no info means
 * loadInfo, then loadToc. Info without a toc means loadToc. Both present means the toc is parsed
 * and getSampleEbook runs. getSampleEbook either renders the chapter JSON on disk or enqueues its
 * download, and a WorkManager observer calls it again when that download succeeds. onContentReady
 * restores the scroll position from the history file that saveLastRead writes, then dismisses the
 * loading dialog.
 */
package com.melnevex.tunwalai.android.ebook

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.melnevex.library.writer.novel.ebook.Content
import com.melnevex.library.writer.novel.ebook.model.ChapterInfo
import com.melnevex.library.writer.novel.webview.VerticalWebView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.model.Toc
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.converter.GodSegmentConverter
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.EbookSampleInfo
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * Reader for an ebook sample. Sample info, toc, chapter files and read history all live under
 * filesDir/ebook/sample/<ebook id>, and downloads run through WorkManager under the tag
 * "DownloadSampleEbook".
 */
class SampleEbookNovelTapReaderFragment : EbookNovelTapReaderFragment() {


    /**
     * Null until read from sample_info.json or returned by loadInfo; its tocPath and prefixUrl
     * supply every download URL.
     */
    private var ebookSampleInfo: EbookSampleInfo? = null
    /**
     * The toc is accepted only with a non-empty chapter list, otherwise the activity finishes, so
     * later code indexes chapters by the current chapter number.
     */
    private var sampleToc: Toc? = null
    /**
     * Ids already acted on; a false result from add is how a repeated emission of the same
     * finished work is skipped.
     */
    private val handledWorkIds = mutableSetOf<UUID>()
    /**
     * Ids of requests built by this fragment instance, kept in memory only; work under the shared
     * tag that is not listed here is ignored by the observer.
     */
    private val enqueuedWorkIds = mutableSetOf<UUID>()


    /**
     * Downloads one chapter JSON to destFile; the "tag_download_chapter" tag is what routes its
     * success to onDownloadChapterCompleted.
     */
    private fun downloadChapter(url: String, destFile: File) {
        val request = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(
                        workDataOf(
                                "input_url" to url,
                                "input_download_path" to destFile.absolutePath
                        )
                )
                .addTag("DownloadSampleEbook")
                .addTag("tag_download_chapter")
                .build()
        // The id is recorded before enqueueing, so it is already known when the observer first
        // sees the job.
        enqueuedWorkIds.add(request.id)

        WorkManager.getInstance(requireContext()).enqueue(request)
    }


    /**
     * Replaces the toc file with a fresh download from ebookSampleInfo's tocPath, tagged so that
     * success reaches onDownloadTocCompleted.
     */
    private fun loadToc() {
        val file = getFileSampleToc()
        val destFile = file
        // Deleting first means onDownloadTocCompleted finds the file only once the new download
        // has written it, not a stale copy.
        if (destFile != null && destFile.exists()) {
            destFile.delete()
        }

        val tocFile = getFileSampleToc() ?: return
        val request = OneTimeWorkRequest.Builder(DownloadEbookWorker::class.java)
                .setInputData(
                        workDataOf(
                                "input_url" to ebookSampleInfo?.tocPath,
                                "input_download_path" to tocFile.absolutePath
                        )
                )
                .addTag("DownloadSampleEbook")
                .addTag("tag_download_toc")
                .build()
        enqueuedWorkIds.add(request.id)

        WorkManager.getInstance(requireContext()).enqueue(request)
    }


    /**
     * Sets up the reader, starts the first load step chosen from the cached files, and registers
     * the download observer that drives the remaining steps.
     */
    override fun initInstance() {

        val file = getFileSampleInfo()
        if (file != null && file.exists()) {
            // Whether this parse yields info decides below whether the directory contents are
            // kept.
            ebookSampleInfo = Gson().fromJson(file.readText(), EbookSampleInfo::class.java)
        }

        // Samples show no ads and no end view.
        novelTapControl.isDisableAds = true
        novelTapControl.isDisableEndView = true

        refreshViewTheme()
        if (mViewModel.mCurrentChapter.value != null) {
            // -1 becomes 0 so the toc's chapter list can be indexed; a null value is left alone
            // and getCurrentChapter reads it as 0.
            if (mViewModel.mCurrentChapter.value == -1) {
                mViewModel.mCurrentChapter.value = 0
            }
        }

        setDisableEndView(true)

        // The web view starts invisible; this fragment is its render listener, so onContentReady
        // runs once a chapter has rendered.
        webView = VerticalWebView(requireContext()).apply {
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnRenderWebViewListener(this@SampleEbookNovelTapReaderFragment)
        }

        // Without cached info, anything left in the directory is incomplete, so toc, chapters and
        // history are discarded.
        if (ebookSampleInfo == null) {
            if (getFileSampleDir()?.exists() == true) {
                getFileSampleDir()?.deleteRecursively()
            }
        }

        // The directory is recreated after a possible wipe, so the info write in loadInfo and the
        // downloads have somewhere to go.
        if (getFileSampleDir()?.exists() == false) {
            getFileSampleDir()?.mkdirs()
        }

        // The dialog stays up until onContentReady dismisses it; error paths finish the activity
        // instead.
        ProgressLoadingDialog.show(childFragmentManager)

        if (ebookSampleInfo == null) {
            loadInfo()
        } else if (getFileSampleToc()?.exists() == true) {

            // If no text is read, the elvis gives an empty string, Gson returns null for it, and
            // the check below then ends the reader.
            sampleToc = Gson().fromJson(
                    getFileSampleToc()?.bufferedReader().use { it?.readText() } ?: "",
                    Toc::class.java
            )
            // A missing list and an empty list are treated alike: the reader shows a toast and
            // finishes.
            if (sampleToc?.chapters == null || sampleToc?.chapters?.isNullOrEmpty() == true) {
                Toast.makeText(activity, "Download sample error", Toast.LENGTH_SHORT).show()
                activity?.finish()
                return
            }

            // The title is set before getSampleEbook, so the header shows even while the chapter
            // is still downloading.
            mViewModel.mChapterTitle.value = sampleToc?.chapters?.get(getCurrentChapter())?.title
            getSampleEbook()
        } else {
            loadToc()
        }


        // Continue once the toc or chapter download finishes, and prune when all work is done
        WorkManager.getInstance(requireContext())
                .getWorkInfosByTagLiveData("DownloadSampleEbook")
                .observe(viewLifecycleOwner) { workInfoList ->
                    workInfoList.forEach { workInfo ->
                        when (workInfo.state) {
                            // Each emission carries every work item with the tag, including ones
                            // already handled. Pruning once all of them are finished keeps
                            // finished records out of later emissions. As with failures, only
                            // this reader's own downloads count.
                            WorkInfo.State.SUCCEEDED -> {
                                // Work from elsewhere and work already handled are both skipped
                                // here. For example, the same toc job seen in two emissions runs
                                // onDownloadTocCompleted on the first, where add returns true, and
                                // returns on the second.
                                if (workInfo.id !in enqueuedWorkIds || !handledWorkIds.add(workInfo.id)) return@forEach
                                if (workInfo.tags.contains("tag_download_toc")) {
                                    onDownloadTocCompleted()
                                } else if (workInfo.tags.contains("tag_download_chapter")) {
                                    onDownloadChapterCompleted()
                                }

                                // The count covers every listed job under the tag, not only this
                                // reader's, and pruneWork clears finished work across WorkManager.
                                val size = workInfoList.size
                                val filterSize = workInfoList.filter { it.state.isFinished }.size
                                if (size == filterSize) {
                                    WorkManager.getInstance(requireContext()).pruneWork()
                                }
                            }
                            WorkInfo.State.FAILED -> {
                                // Only this reader's own downloads count; an old failure still
                                // listed under the tag is not this reader's.
                                if (workInfo.id in enqueuedWorkIds && handledWorkIds.add(workInfo.id)) {
                                    // With no activity attached, the toast and finish are skipped,
                                    // but the prune below still runs.
                                    activity?.let {
                                        Toast.makeText(it, "Download sample error.", Toast.LENGTH_SHORT).show()
                                        it.finish()
                                    }
                                    WorkManager.getInstance(requireContext()).pruneWork()
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
    }

    /**
     * Requests sample info for mViewModel.mEbookId, caches it as JSON, and continues with loadToc;
     * any error finishes the activity without a message.
     */
    private fun loadInfo() {
        EbookWriterAPI.getInstance().getEbookSample(mViewModel.mEbookId, object : IRequestListener<CoreEbookSample> {
            override fun onComplete(result: CoreEbookSample) {
                ebookSampleInfo = result.data
                val file = getFileSampleInfo()
                // The write comes before the null check, so a null result is stored as "null"; on
                // the next start it parses back to null and the directory is wiped again.
                file?.writeText(Gson().toJson(ebookSampleInfo))

                if (ebookSampleInfo == null) {
                    activity?.finish()
                    return
                }

                loadToc()
            }

            override fun onError(errorInfo: ErrorInfo) {
                activity?.finish()
            }
        })
    }

    /**
     * Builds Content over the sample directory with the parsed toc, installs it into the view
     * model's ebook, and points unzipFolder at the same directory before asking for the current
     * chapter's section info. The result is null when the view model has no ebook.
     */
    override fun getChapterInfo(): ChapterInfo? {
        val content = Content(requireContext(), getFileSampleDir()?.path
                ?: "")
        content.toc = sampleToc
        mViewModel.getEbook()?.setContent(content)
        unzipFolder = File(getFileSampleDir()?.path ?: "")

        return mViewModel.getEbook()?.getSectionInfo(getCurrentChapter())
    }

    /**
     * Falls back to "-" when the toc or the chapter title is absent.
     */
    override fun getChapterName(): String {
        val toc = sampleToc
        return toc?.chapters
                ?.get(getCurrentChapter())
                ?.title
                ?: "-"
    }

    override fun getWriterName(): String {
        return sampleToc?.authorName ?: "-"
    }

    /**
     * Runs once per successful toc download and repeats the cached-toc branch of initInstance,
     * reading the file as UTF-8.
     */
    private fun onDownloadTocCompleted() {
        if (getFileSampleToc()?.exists() == true) {
            sampleToc = Gson().fromJson(
                    FileUtils.readFileToString(getFileSampleToc(), "utf-8"),
                    Toc::class.java
            )

            if (sampleToc?.chapters == null || sampleToc?.chapters?.isNullOrEmpty() == true) {
                activity?.let {
                    Toast.makeText(it, "Download sample error.", Toast.LENGTH_SHORT).show()
                    it.finish()
                }
                return
            }

            mViewModel.mChapterTitle.value = sampleToc?.chapters?.get(getCurrentChapter())?.title
            getSampleEbook()
        } else {
            activity?.let {
                Toast.makeText(it, "Toc file not found.", Toast.LENGTH_SHORT).show()
                it.finish()
            }
        }
    }

    /**
     * The chapter file now exists, so getSampleEbook takes its render branch.
     */
    private fun onDownloadChapterCompleted() {
        getSampleEbook()
    }

    private fun getFileSampleDir(): File? {
        // Each ebook has its own directory, so one sample's files never stand in for another's.
        return File(activity?.filesDir, "ebook/sample/$ebookId")
    }

    private fun getFileSampleInfo(): File? {
        return File(getFileSampleDir(), "sample_info.json")
    }

    private fun getFileSampleToc(): File? {
        return File(getFileSampleDir(), "sample_toc.json")
    }

    /**
     * Holds the single EbookBookMarkInfo written by saveLastRead and read by onContentReady.
     */
    private fun getFileSampleHistory(): File? {
        return File(getFileSampleDir(), "sample_read_history.json")
    }

    private fun getCurrentChapter(): Int {
        return mViewModel.mCurrentChapter.value ?: 0
    }


    /**
     * Set from ebookSampleInfo's prefixUrl on each render.
     */
    var prefix: String? = null

    /**
     * Renders the current chapter if its JSON is on disk, otherwise downloads it. Download success
     * calls this again through onDownloadChapterCompleted.
     */
    @Suppress("DEPRECATION")
    fun getSampleEbook() {
        val info = getChapterInfo()
        // contentJsonUrl is resolved against unzipFolder, which getChapterInfo just set to the
        // sample directory. The download writes to this same file, so a finished download lands
        // where the next call looks.
        val file = File(unzipFolder, info?.contentJsonUrl ?: "")
        if (file.exists()) {
            val readFileToString = FileUtils.readFileToString(file, "utf-8")

            var requestBody: JSONObject
            try {
                requestBody = JSONObject(readFileToString)
            } catch (ex: Exception) {
                requestBody = JSONObject()
                file.delete()
                activity?.let {
                    Toast.makeText(it, "Download sample error.", Toast.LENGTH_SHORT).show()
                    it.finish()
                }
                return
            }

            // The "segments" array is converted into segment objects for setData, while the whole
            // object goes to the web view.
            val boxTemp = requestBody.getJSONArray("segments")
            val godSegmentConverter = GodSegmentConverter()
            val parsedSegments = godSegmentConverter.stringToObjectList(boxTemp.toString())
            prefix = ebookSampleInfo?.prefixUrl

            // The parser's folder path is the remote prefix, not the local directory.
            parser.setFolderPath(ebookSampleInfo?.prefixUrl ?: "")
            setWebViewData(requestBody, info)
            setData(parsedSegments)
        } else {
            val prefixUrl = ebookSampleInfo?.prefixUrl
            val contentJsonUrl = info?.contentJsonUrl
            downloadChapter(prefixUrl + contentJsonUrl, file)
        }
    }

    /**
     * Called after the web view renders. It works out the starting scroll, starts the content,
     * closes the loading dialog and sends tracking.
     */
    override fun onContentReady() {
        var percentScroll = 0.0

        if (getFileSampleHistory()?.exists() == true) {
            val xx = Gson().fromJson(
                    getFileSampleHistory()?.readText(),
                    EbookBookMarkInfo::class.java
            )
            // History applies only to the same chapter. For example, saved index 2 while opening
            // chapter 3 deletes the file and starts at 0.0.
            percentScroll = if (mViewModel.mCurrentChapter.value == xx.chapterIndex) {
                xx.percentScroll
            } else {
                getFileSampleHistory()?.delete()
                0.0
            }
        }

        // Arriving by swiping back to a previous chapter opens it at 100.0 whatever the history
        // says.
        novelTapControl.onStartContent(if (isSwipedToPreviousChapter) 100.0 else percentScroll)
        ProgressLoadingDialog.dismiss(childFragmentManager)

        trackAppsflyerSampleContentView()
        trackAmplitudeReadEbookSample()
    }

    /**
     * Sent once per arguments bundle: the flag is removed on first send, so later onContentReady
     * calls skip it.
     */
    private fun trackAmplitudeReadEbookSample() {
        arguments?.let {
            if (it.getBoolean("key_first_open", false)) {
                it.remove("key_first_open")
                val model = AmplitudeTrackingController.AmplitudeReadEbookSample(
                        ebookId,
                        writerId,
                        "novel",
                        if (categoryId != -1) categoryId else null,
                        "model segment",
                        mStoryId
                )
                AmplitudeTrackingController.trackEvent(
                        "read_ebook_sample",
                        model.toJSONObject()
                )
            }
        }
    }

    /**
     * Unlike the Amplitude event, this one is sent on every onContentReady.
     */
    private fun trackAppsflyerSampleContentView() {
        val param = HashMap<String, Any?>()
        param["af_content_id"] = ebookId
        param["af_content_type"] = AppsflyerTrackingController.ContentType.EBOOK.type
        val context = requireContext().applicationContext
        AppsflyerTrackingController.trackEvent(context, "af_sample_content_view", param)
    }

    /**
     * Writes progress to the history file and passes it to the view model.
     */
    override fun saveLastRead(isEndChapter: Boolean) {
        val book = EbookBookMarkInfo()
        book.storyId = mViewModel.mEbookId
        book.chapterId = mViewModel.mCurrentChapter.value.toString()
        // The control's percentage is divided by 100, so 40.0 is stored as 0.4; at the end of
        // content the true flag is passed to getPercentOfAllRead.
        book.percentScroll =
                (if (novelTapControl.isEndContent()) novelTapControl.getPercentOfAllRead(true) else novelTapControl.getPercentOfAllRead()) / 100
        book.chapterIndex = mViewModel.mCurrentChapter.value ?: 0

        getFileSampleHistory()?.writeText(Gson().toJson(book))

        mViewModel.collectEBookBookMarkInfo(book)
        // Scroll-based progress is updated only once content has rendered; with no view, a height
        // of 1 is used.
        if (webView?.isContentRendered.orFalse()) {
            mViewModel.updateProgressWithEBookBookMark(webView?.getScrollRange().orZero(), view?.height.orElse(1))
        }
    }

    companion object {
        /**
         * writerId and storyId are stored only when non-null and categoryId only when not -1, so
         * an absent key means unset.
         */
        fun newInstance(ebookId: String, ebookFilePath: String, ebookOnlineImageUrl: String, isSwipedToPreviousChapter: Boolean = false, writerId: String? = null, categoryId: Int = -1, firstOpen: Boolean = false, isImageAiGenerated: Boolean = false, storyId: String?): Fragment {
            val fragment = SampleEbookNovelTapReaderFragment()
            val bundle = Bundle().apply {
                putString("key_ebook_id", ebookId)
                putString("key_ebook_file_path", ebookFilePath)
                putString("key_ebook_online_image_url", ebookOnlineImageUrl)
                putBoolean("key_ebook_is_swiped_to_previous_chapter", isSwipedToPreviousChapter)
                putBoolean("key_ebook_is_image_ai_generated", isImageAiGenerated)

                writerId?.let { putString("key_ebook_writer_id", it) }
                if (categoryId != -1) putInt("key_ebook_category_id", categoryId)
                putBoolean("key_first_open", firstOpen)
                storyId?.let { putString("key_story_id", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
