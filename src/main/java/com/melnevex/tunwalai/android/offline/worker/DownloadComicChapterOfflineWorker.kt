/*
 * Runs as a WorkManager job that saves one comic chapter for offline reading, using the chapter
 * fields passed in its input data. doWork builds a ChapterModel from that input and compares its
 * update date with the stored row's downloadAt to decide whether content must be fetched. Fetching
 * goes through loadComicContent, loadAllImageComic and saveImageInComic, and then the chapter
 * cover is saved. Each outcome is written to the chapter metadata table, and the chapter id is
 * recorded as failed or succeeded on the shared offline manager. Progress comes from the shared
 * DownloadOfflineProgress counter and is shown in a foreground notification before and after the
 * work.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.guepardoapps.kulid.ULID
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import java.time.OffsetDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DownloadComicChapterOfflineWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters), KoinComponent {

    /**
     * Injected through Koin and used only by loadComicContent to fetch the chapter detail.
     */
    private val memberApi: MemberApiService by inject()
    override fun doWork(): Result {
        val storyId = inputData.getString("story_id") ?: ""
        val process = DownloadOfflineProgress
        val totalProcess = process.getTotal().toDouble()
        val currentProcess = process.count().toDouble()

        // The percentage is count divided by total times 100, so 3 of 10 chapters shows 30. The
        // notification id comes from storyId.hashCode(), so every chapter of one story updates the
        // same notification.
        val foregroundInfo = DownloadOfflineManager.createForegroundInfo(applicationContext, storyId.hashCode(), "offline_comic", (currentProcess / totalProcess) * 100)
        setForegroundAsync(foregroundInfo)

        val inputType = inputData.getString("chapter_type") ?: ""
        val inputChapterId = inputData.getString("chapter_id") ?: ""
        // When keys are missing, locked and hidden default to true, and purchased defaults to
        // false.
        val isCharge = inputData.getBoolean("chapter_locked", true)
        val name = inputData.getString("chapter_title") ?: ""
        val updateDate = inputData.getString("chapter_update_at") ?: ""
        val hidden = inputData.getBoolean("chapter_hidden", true)
        val chapterSeq = inputData.getInt("chapter_order_index", 0)
        val purchased = inputData.getBoolean("chapter_purchased", false)
        val chapterTotalPage = inputData.getInt("chapter_page_count", 0)
        val characterCount = inputData.getInt("chapter_tun_tap_count", 0)
        val priceFlag = inputData.getString("price_flag")
        val earlyAccessEndDate = inputData.getString("early_access_end_date_utc") ?: ""


        // The stored row is read before anything is written. This lets the checks below compare
        // against the state left by an earlier run, not the row this run saves.
        val oldMetaData = ContentComicOfflineManager.getInstant().db.metaChapterDao().loadAllByIds(inputChapterId)
        val newMetaData = ChapterModel()
        newMetaData.contentType = DisplayContent.ContentType.COMIC
        newMetaData.id = inputChapterId
        newMetaData.isCoin = isCharge
        newMetaData.name = name
        newMetaData.update = updateDate
        newMetaData.hidden = hidden
        newMetaData.seq = chapterSeq
        newMetaData.isPurchased = purchased
        newMetaData.chapterPageCount = chapterTotalPage
        newMetaData.chapterCharacterCount = characterCount
        newMetaData.statusDownloadContent = ChapterModel.STATUS_DOWNLOADING
        newMetaData.earlyAccessEndDateUtc = earlyAccessEndDate
        if (priceFlag != null) {
            // valueOf throws if the string matches no constant name, and that exception leaves
            // doWork uncaught.
            newMetaData.priceFlag = StoryChapterV2.PriceFlagState.valueOf(priceFlag)
        }
        newMetaData.isCompleteDownload = false

        // If the job was cancelled before downloading, the row is saved as idle rather than left
        // as downloading.
        if (isStopped) {
            newMetaData.statusDownloadContent = ChapterModel.STATUS_IDLE
            newMetaData.isCompleteDownload = false
            ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, newMetaData))
            return Result.failure()
        }

        // There are three cases. With no row or an empty downloadAt, this is a first download.
        // When downloadAt differs from the input date, the chapter is downloaded again. When they
        // are equal, say both "X", no content is fetched and only the cover and status are
        // refreshed.
        if (oldMetaData == null || oldMetaData.downloadAt.isNullOrEmpty()) {
            // download first.
            if (!downloadChapterContent(inputType)) {
                // download fail. set status as ChapterModel.STATUS_IDLE in database.
                newMetaData.statusDownloadContent = ChapterModel.STATUS_IDLE
                // A failed first download goes back to idle, and the id is added to the manager's
                // failed list.
                newMetaData.isCompleteDownload = false
                ContentComicOfflineManager.getInstant().addFailChapterId(newMetaData.id ?: "")
                ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, newMetaData))
                return Result.failure()
            }
        } else if (oldMetaData.downloadAt != updateDate) {
            // downloaded chapter.
            if (!downloadChapterContent(inputType)) {
                // update fail. set status as ChapterModel.STATUS_UPDATE in database.
                newMetaData.statusDownloadContent = ChapterModel.STATUS_UPDATE
                // A failed re-download keeps STATUS_UPDATE instead of idle, so the chapter still
                // shows an update pending.
                newMetaData.isCompleteDownload = false
                ContentComicOfflineManager.getInstant().addFailChapterId(newMetaData.id ?: "")
                ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, newMetaData))
                return Result.failure()
            }
        }
        // add chapter image cover
        getChapterImageCover(storyId, newMetaData)

        // This timestamp is the story's download time for the library table. The chapter's
        // downloadAt instead stores the server update date that the next run compares against.
        val now = OffsetDateTime.now()
        val newDateTime = now.getUtcServerFormat()
        newMetaData.statusDownloadContent = ChapterModel.STATUS_DOWNLOADED
        newMetaData.isCompleteDownload = true
        newMetaData.downloadAt = updateDate
        ContentComicOfflineManager.getInstant().db.metaChapterDao().insertOne(DbComicChapterReaderInfo(storyId, newMetaData))
        ContentComicOfflineManager.getInstant().addSuccessChapterId(newMetaData.id ?: "")

        // update download time.
        ContentComicOfflineManager.getInstant().db.libraryDao().updateStoryDownloadDateTime(storyId, newDateTime)

        // The shared counter moves only on success, because every failure path returns earlier.
        val currentProgress = process.incrementAndGet().toDouble()
        val info = DownloadOfflineManager.createForegroundInfo(applicationContext, storyId.hashCode(), "offline_comic", (currentProgress / totalProcess) * 100)
        setForegroundAsync(info)
        return Result.success()
    }


    /**
     * Only the "comic" type fetches anything. Any other type counts as a success without network
     * or file work.
     */
    private fun downloadChapterContent(chapterTypeInput: String): Boolean {
        return if (chapterTypeInput == "comic") {
            loadComicContent()
        } else {
            true
        }
    }

    /**
     * loading the content of the comic type and saving the files to the cache
     * @return if it is downloaded normally, true is returned, and if something goes wrong, it is false.
     * the chapter detail is saved into the PrefsComicOfflineContent.
     */
    fun loadComicContent(): Boolean {
        val prefsComicOfflineContent = PrefsComicOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""

        return try {
            // A blocking call is fine because a Worker runs doWork off the main thread. Any
            // exception here or during image downloads is logged and turns into false.
            val comicData = memberApi.getChapterComicDetail(UserStorage.getMelnevexId() ?: "", chapterId).blockingGet()
            val comicsContents = comicData?.data?.comicContent ?: emptyList()
            // Images are saved before the detail. saveImageInComic writes localImagePath into
            // these same ComicContent objects, so the saved detail holds the local paths.
            loadAllImageComic(comicsContents, storyId, chapterId)
            comicData?.let {
                prefsComicOfflineContent.saveNovelContent(Contextor.getInstance().context, storyId, chapterId, comicData.data)
            }
            true
        } catch (throwable: Exception) {
            Timber.e(throwable)
            false
        }
    }

    /**
     * loading all images of the comic content, skipping entries without an image url.
     */
    fun loadAllImageComic(comicsContentImages: List<ComicContent>, storyId: String, chapterId: String) {
        comicsContentImages.forEach { comic ->
            if (!comic.imageUrl.isNullOrBlank()) {
                saveImageInComic(comic, storyId, chapterId)
            }
        }
    }

    /**
     * Each image goes under filesDir/storyId/chapterId with a random ULID in its name, so a repeat
     * download writes new files instead of overwriting old ones.
     */
    fun saveImageInComic(comic: ComicContent, storyId: String, chapterId: String) {
        val cachePath = File(Contextor.getInstance().context.filesDir, storyId)
        val localPath = File(cachePath, chapterId)
        val imagePath = ULID.random()
        if (comic.imageUrl!!.length > 0) {
            val downloader = FileDownloader(comic.imageUrl, localPath.path, "image-comic-$imagePath")
            val path = downloader.startSynconize()
            // A null path from the downloader is stored as an empty string.
            comic.localImagePath = path ?: ""
        }
    }

    /**
     * The cover is stored as "<id>-chapter-cover.jpg" in the same chapter folder. Download errors
     * are printed and ignored, and the method returns true whatever happens.
     */
    private fun getChapterImageCover(storyId: String, chapterDisplay: ChapterModel): Boolean {
        val imageUrl = chapterDisplay.imageUrl
        val cachePath = File(Contextor.getInstance().context.filesDir, storyId)
        val localPath = File(cachePath, chapterDisplay.id)
        if (!imageUrl.isNullOrEmpty()) {
            try {
                val downloader = FileDownloader(imageUrl, localPath.path, "${chapterDisplay.id}-chapter-cover.jpg")
                val chapterImagePath = downloader.startSynconize()
                chapterDisplay.localImagePath = chapterImagePath ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

}
