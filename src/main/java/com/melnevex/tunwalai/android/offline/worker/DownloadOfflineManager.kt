/*
 * Turns a user's offline-download request into WorkManager chains, for text stories and for
 * comics, and builds the progress notification those workers show. startDownload or
 * startDownloadComic loads the pending story from shared preferences on the IO dispatcher and
 * hands its chapters to downloadChapter or downloadComicChapter. Those record the chapters in the
 * local database and keep only those not yet downloaded. They then enqueue a detail request, the
 * per-chapter requests and a success request, or an IdleWorker when nothing is left. The tags
 * "###story_id###<id>" and "<id>_chapter" are shared by every request built here, so any work for
 * a story can be found by the same strings.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.DownloadService
import com.melnevex.tunwalai.android.offline.IdleWorker
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.offline.receiver.DownloadOfflineReceiver
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.tapjoy.sdk.R

import java.io.File
import java.text.DecimalFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 1)
object DownloadOfflineManager {

    /**
     * Returns a one-element list so the caller can pass it straight to beginWith.
     * total_download_count is the number of chapter requests the caller built, which is
     * listTask.size in downloadChapter.
     */
    fun getStoryDetailWorkRequest(
            storyId: String,
            updateAt: String,
            isNewKeySystem: Boolean,
            exclusiveType: Int,
            downloadCount: Int
    ): List<OneTimeWorkRequest> {
        val workRequestList = mutableListOf<OneTimeWorkRequest>()

        // workDataOf turns these pairs into the worker's input Data, and the keys are plain
        // strings, so renaming one here changes what the worker receives under that name.
        val dataBuilder = workDataOf(
                "story_id" to storyId,
                "story_update_at" to updateAt,
                "is_new_key_system" to isNewKeySystem,
                "exclusive_type" to exclusiveType,
                "total_download_count" to downloadCount,
        )

        workRequestList.add(
                OneTimeWorkRequestBuilder<DownloadStoryDetailsWorker>()
                        .setInputData(dataBuilder)
                        .addTag(storyId)
                        .addTag("offline")
                        .addTag("###story_id###$storyId")
                        .build()
        )

        return workRequestList
    }

    /**
     * Builds one request per downloadable chapter and mutates the caller's ChapterModel objects
     * along the way. Example: for three chapters where one is an unpurchased coin chapter and one
     * has a null id, only one request is returned, but the null-id chapter is still marked as
     * downloading.
     */
    fun getDownloadChapterWorkRequest(
            storyId: String,
            listOfChapterInfo: List<ChapterModel>
    ): List<OneTimeWorkRequest> {
        // Chapter content files sit at filesDir/<storyId>/<chapterId>, one folder per story.
        val root = File(Contextor.getInstance().context.filesDir, storyId)
        val workRequestList = mutableListOf<OneTimeWorkRequest>()
        listOfChapterInfo.forEach { chapter ->
            if (chapter.isCoin && !chapter.isPurchased) {
                // Locked coin chapters that are not purchased get no request and keep their status
                // unchanged.
                return@forEach
            }
            // The status is set before the null-id check, so a chapter without an id is marked
            // downloading even though it gets no request.
            chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
            val chapterId = chapter.id ?: return@forEach

            // Any existing content file is removed before the request is queued, so a re-download
            // starts with no file present.
            val fileContent = File(root, chapterId)
            if (fileContent.exists()) {
                fileContent.delete()
            }
            // chapter_hidden is always false, and chapter_type is the lower-cased enum name in the
            // default locale. price_flag is null when the chapter has no price flag.
            val dataBuilder = workDataOf(
                    "chapter_id" to chapter.id,
                    "story_id" to storyId,
                    "chapter_type" to chapter.contentType.name.lowercase(Locale.getDefault()),
                    "image_cover_chapter_url" to chapter.imageUrl,
                    "chapter_locked" to chapter.isCoin,
                    "chapter_title" to chapter.name,
                    "chapter_update_at" to chapter.update,
                    "chapter_hidden" to false,
                    "chapter_order_index" to chapter.seq,
                    "chapter_page_count" to chapter.chapterPageCount,
                    "chapter_tun_tap_count" to chapter.chapterCharacterCount,
                    "chapter_purchased" to chapter.isPurchased,
                    "early_access_end_date_utc" to chapter.earlyAccessEndDateUtc,
                    "price_flag" to (chapter.priceFlag?.name)
            )
            // A chapter request carries both story-level and chapter-level tags, so work can be
            // looked up per story, per chapter or for all chapters of a story
            // ("<storyId>_chapter").
            workRequestList.add(
                    OneTimeWorkRequestBuilder<DownloadChapterOfflineWorker>()
                            .setInputData(dataBuilder)
                            .addTag(storyId)
                            .addTag(chapter.id ?: "0")
                            .addTag("offline")
                            .addTag("###story_id###$storyId")
                            .addTag("###chapter_id###${chapter.id}")
                            .addTag("${storyId}_chapter")
                            .build()
            )

        }
        return workRequestList
    }

    /**
     * Builds the last step of a chain. In the calls shown, tag is "offline" for text and
     * "offline_comic" for comics, and it is sent both as input data and as a work tag.
     */
    fun getDownloadOfflineSuccessWorkRequest(
            storyId: String,
            tag: String
    ): OneTimeWorkRequest {
        val dataBuilder = workDataOf(
                "story_id" to storyId,
                "tag" to tag
        )
        return OneTimeWorkRequestBuilder<DownloadOfflineSuccessWorker>()
                .setInputData(dataBuilder)
                .addTag(storyId)
                .addTag(tag)
                .addTag("###story_id###$storyId")
                .addTag("success_notification")
                .build()
    }

    /*** Offline Comic **/
    fun getComicDetailWorkRequest(
            storyId: String,
            updateAt: String,
            isNewKeySystem: Boolean,
            exclusiveType: Int
    ): List<OneTimeWorkRequest> {
        // Unlike the text variant, the comic detail request carries no total_download_count.
        val workRequestList = mutableListOf<OneTimeWorkRequest>()
        val dataBuilder = workDataOf(
                "story_id" to storyId,
                "story_update_at" to updateAt,
                "is_new_key_system" to isNewKeySystem,
                "exclusive_type" to exclusiveType,
        )
        workRequestList.add(
                OneTimeWorkRequestBuilder<DownloadComicDetailsWorker>()
                        .setInputData(dataBuilder)
                        .addTag(storyId)
                        .addTag("offline_comic")
                        .addTag("###story_id###$storyId")
                        .build()
        )

        return workRequestList
    }


    /**
     * Same filtering, file deletion and mutation rules as getDownloadChapterWorkRequest. It also
     * adds is_new_key_system to each chapter's input and uses the "offline_comic" tag instead of
     * "offline".
     */
    fun getDownloadComicChapterWorkRequest(
            storyId: String,
            isNewKeySystem: Boolean,
            listOfChapterInfo: List<ChapterModel>
    ): List<OneTimeWorkRequest> {
        val root = File(Contextor.getInstance().context.filesDir, storyId)
        val workRequestList = mutableListOf<OneTimeWorkRequest>()
        listOfChapterInfo.forEach { chapter ->
            if (chapter.isCoin && !chapter.isPurchased) {
                return@forEach
            }
            chapter.statusDownloadContent = ChapterReaderDisplay.STATUS_DOWNLOADING
            val chapterId = chapter.id ?: return@forEach

            val fileContent = File(root, chapterId)
            if (fileContent.exists()) {
                fileContent.delete()
            }
            val dataBuilder = workDataOf(
                    "chapter_id" to chapter.id,
                    "story_id" to storyId,
                    "chapter_type" to chapter.contentType.name.lowercase(Locale.getDefault()),
                    "image_cover_chapter_url" to chapter.imageUrl,
                    "chapter_locked" to chapter.isCoin,
                    "chapter_title" to chapter.name,
                    "chapter_update_at" to chapter.update,
                    "chapter_hidden" to false,
                    "chapter_order_index" to chapter.seq,
                    "chapter_page_count" to chapter.chapterPageCount,
                    "chapter_tun_tap_count" to chapter.chapterCharacterCount,
                    "chapter_purchased" to chapter.isPurchased,
                    "early_access_end_date_utc" to chapter.earlyAccessEndDateUtc,
                    "price_flag" to (chapter.priceFlag?.name),
                    "is_new_key_system" to isNewKeySystem,
            )
            workRequestList.add(
                    OneTimeWorkRequestBuilder<DownloadComicChapterOfflineWorker>()
                            .setInputData(dataBuilder)
                            .addTag(storyId)
                            .addTag(chapter.id ?: "0")
                            .addTag("offline_comic")
                            .addTag("###story_id###$storyId")
                            .addTag("###chapter_id###${chapter.id}")
                            .addTag("${storyId}_chapter")
                            .build()
            )

        }
        return workRequestList
    }

    suspend fun startDownload(
            context: Context,
            listChapter: DownloadService.ListChapterDisplay
    ) {
        // The whole load, database and enqueue sequence runs on the IO dispatcher, because
        // downloadChapter makes blocking database calls.
        withContext(Dispatchers.IO) {
            try {
                val storyDetailModel =
                        OfflineSharePref.INSTANCE.loadCurrentStoryDownload(context)
                if (storyDetailModel != null) {
                    downloadChapter(context, storyDetailModel, listChapter.listChapter, listChapter.listAllChapter)
                }
            } finally {
                // The pending story is removed in finally, so it is cleared when nothing was
                // stored, when the chain was enqueued and when downloadChapter throws.
                OfflineSharePref.INSTANCE.removeStoryDownload(context)
            }
        }
    }

    suspend fun startDownloadComic(
            context: Context,
            listChapter: DownloadService.ListChapterDisplay
    ) {
        withContext(Dispatchers.IO) {
            try {
                val storyDetailModel =
                        OfflineComicSharePref.INSTANCE.loadCurrentStoryDownload(
                                context)
                if (storyDetailModel != null) {
                    downloadComicChapter(
                            context,
                            storyDetailModel,
                            listChapter.listChapter,
                            listChapter.listAllChapter
                    )
                }
            } finally {
                // As in startDownload, the stored comic story is removed whether or not the
                // download step succeeded.
                OfflineComicSharePref.INSTANCE.removeStoryDownload(context)
            }
        }
    }

    /**
     * Must run off the main thread, since it makes synchronous DAO calls. It writes the chapter
     * rows first, then reads each selected chapter back, so the set of chapters to download
     * depends on what the database holds after the writes.
     */
    fun downloadChapter(
            context: Context,
            storyInfo: StoryDetailModel,
            listOfChapterInfo: List<ChapterModel>,
            listAllChapter: List<ChapterModel>
    ) {
        try {
            // Every chapter of the story gets a row, not just the selected ones, and this write
            // comes before the selected chapters are written.
            ContentOfflineManager.getInstant()
                    .db.metaChapterDao().insertAllIgnore(listAllChapter.map { chapter ->
                        DbChapterReaderInfo(storyInfo.id, chapter)
                    })
            ContentOfflineManager.getInstant()
                    .db.metaChapterDao().insertAll(listOfChapterInfo.map { chapter ->
                        val dbChapter = DbChapterReaderInfo(storyInfo.id, chapter)
                        // A selected chapter becomes DOWNLOADING only if it is not already
                        // DOWNLOADED and is either free or purchased. An unpurchased coin chapter
                        // keeps whatever status DbChapterReaderInfo gave it.
                        if (!(dbChapter.statusDownloadContent != null &&
                                        dbChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) && (!chapter.isCoin || chapter.isPurchased)) {
                            dbChapter.statusDownloadContent =
                                    ChapterReaderDisplay.STATUS_DOWNLOADING
                        }
                        dbChapter
                    })
        } catch (e: Exception) {
            // A database failure is only printed; the method goes on to filter and enqueue anyway.
            e.printStackTrace()
        }
        // Keeps the chapters whose stored status is not DOWNLOADED. A chapter with no row (null
        // result) is kept, and a null id is looked up as "".
        val listDownloading = listOfChapterInfo.filter { item ->
            val dbChapter = ContentOfflineManager.getInstant()
                    .db.metaChapterDao().loadAllByIds(item.id ?: "")
            !(dbChapter?.statusDownloadContent != null &&
                    dbChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED)
        }
        if (listDownloading.isNotEmpty()) {
            val listTask =
                    getDownloadChapterWorkRequest(storyInfo.id, listDownloading.map {
                        // apply changes the caller's objects in place. A null seq becomes -1, so
                        // chapter_order_index is never null, while an existing seq such as 7 stays
                        // 7.
                        it.apply {
                            if (seq == null) {
                                seq = -1
                            }
                        }
                    })
            // listTask can be empty even when listDownloading is not, for example when every
            // remaining chapter is an unpurchased coin chapter, because those are skipped when the
            // requests are built.
            if (listTask.isNotEmpty()) {
                val listDetail =
                        getStoryDetailWorkRequest(
                                storyInfo.id,
                                storyInfo.update ?: "",
                                storyInfo.isNewKeySystem,
                                storyInfo.exclusiveType.value,
                                listTask.size
                        )
                // The progress total is the number of chapter requests, and it is set before
                // anything is enqueued.
                DownloadOfflineProgress.setStoryId(storyInfo.id, listTask.size.toLong())

                // The detail request runs first, then all chapter requests become eligible
                // together, and the success request waits until every one of them has finished.
                // Under WorkManager chaining, a failed or cancelled prerequisite also fails or
                // cancels the work that depends on it.
                WorkManager.getInstance(context)
                        .beginWith(listDetail)
                        .then(listTask)
                        .then(getDownloadOfflineSuccessWorkRequest(storyInfo.id, "offline"))
                        .enqueue()
            } else {
                // Nothing to download, so the IdleWorker stands in for the chain.
                callIdleWorker(context, storyInfo.id, "offline")
            }
        } else {
            callIdleWorker(context, storyInfo.id, "offline")
        }
    }

    /**
     * Carries the same story tags as a real chapter chain, so work queried by those tags still
     * finds an entry when nothing was downloaded.
     */
    fun callIdleWorker(
            context: Context,
            storyId: String,
            customTag: String
    ) {
        val workRequest = OneTimeWorkRequestBuilder<IdleWorker>()
                .addTag(storyId)
                .addTag(customTag)
                .addTag("###story_id###$storyId")
                .addTag("${storyId}_chapter")
                .build()
        WorkManager.getInstance(context)
                .beginWith(workRequest)
                .enqueue()
    }

    /**
     * Mirrors downloadChapter, but uses the comic database, the comic request builders and the
     * "offline_comic" tag.
     */
    fun downloadComicChapter(
            context: Context,
            storyInfo: StoryDetailModel,
            listOfChapterInfo: List<ChapterModel>,
            listAllChapter: List<ChapterModel>
    ) {
        try {
            ContentComicOfflineManager
                    .getInstant()
                    .db.metaChapterDao()
                    .insertAllIgnore(listAllChapter.map { chapter ->
                        DbComicChapterReaderInfo(storyInfo.id, chapter)
                    })

            ContentComicOfflineManager
                    .getInstant()
                    .db.metaChapterDao()
                    .insertAll(listOfChapterInfo.map { chapter ->
                        val dbChapter = DbComicChapterReaderInfo(storyInfo.id, chapter)
                        if (!(dbChapter.statusDownloadContent != null &&
                                        dbChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED) && (!chapter.isCoin || chapter.isPurchased)) {
                            dbChapter.statusDownloadContent =
                                    ChapterReaderDisplay.STATUS_DOWNLOADING
                        }
                        dbChapter
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same rule as the text path: a chapter is dropped only when its stored status is
        // DOWNLOADED.
        val listDownloading = listOfChapterInfo.filter { item ->
            val dbChapter = ContentComicOfflineManager.getInstant()
                    .db.metaChapterDao().loadAllByIds(item.id ?: "")
            !(dbChapter?.statusDownloadContent != null &&
                    dbChapter.statusDownloadContent == ChapterReaderDisplay.STATUS_DOWNLOADED)

        }

        if (listDownloading.isNotEmpty()) {
            val listTask =
                    getDownloadComicChapterWorkRequest(
                            storyInfo.id,
                            storyInfo.isNewKeySystem,
                            listDownloading.map {
                                it.apply {
                                    if (seq == null) {
                                        seq = -1
                                    }
                                }
                            }
                    )
            if (listTask.isNotEmpty()) {
                // Here the progress total is set before the detail request is built, unlike the
                // text path. This has no effect, because nothing is enqueued until after both
                // steps.
                DownloadOfflineProgress.setStoryId(storyInfo.id, listTask.size.toLong())
                val listDetail =
                        getComicDetailWorkRequest(
                                storyInfo.id,
                                storyInfo.update ?: "",
                                storyInfo.isNewKeySystem,
                                storyInfo.exclusiveType.value
                        )
                WorkManager.getInstance(context)
                        .beginWith(listDetail)
                        .then(listTask)
                        .then(
                                getDownloadOfflineSuccessWorkRequest(
                                        storyInfo.id,
                                        "offline_comic"
                                )
                        )
                        .enqueue()
            } else {
                callIdleWorker(context, storyInfo.id, "offline_comic")
            }

        } else {
            callIdleWorker(context, storyInfo.id, "offline_comic")
        }
    }

    /**
     * On Android O and later, the notification channel is created on every call. Re-creating an
     * existing channel with the same id does nothing, so repeated progress updates stay cheap.
     */
    fun createForegroundInfo(
            context: Context,
            notificationId: Int,
            tag: String,
            progress: Double
    ): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                    "offline_downloader",
                    "Notify Download Progress",
                    NotificationManager.IMPORTANCE_DEFAULT
            )

            val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = getNotification(context, tag, progress)

        // On Android Q and later, the foreground work is declared as the data-sync type; older
        // versions use the two-argument constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ForegroundInfo(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        }

        return ForegroundInfo(notificationId, notification)
    }

    /**
     * Builds the progress notification. Its cancel action sends a broadcast to
     * DownloadOfflineReceiver carrying the work tag.
     */
    fun getNotification(
            context: Context,
            tag: String,
            progress: Double
    ): Notification {
        val intent = Intent(context, DownloadOfflineReceiver::class.java)
        intent.putExtra("tag", tag)
        // Request code 0 with FLAG_UPDATE_CURRENT means these broadcasts share one PendingIntent,
        // and the newest call replaces the tag extra.
        val cancelIntent =
                PendingIntent.getBroadcast(
                        context,
                        0,
                        intent, PendingIntentUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )

        // progress is a percentage from 0 to 100. For example, 45.678 is shown as "45.68%", while
        // toInt truncates it to 45 for the progress bar.
        val formatter = DecimalFormat("0.00")
        val builder = NotificationCompat.Builder(context, "offline_downloader").apply {
            setContentTitle("Download in progress")
            setContentText("Progress : ${formatter.format(progress)}%")
            setProgress(100, progress.toInt(), false)
            setVibrate(longArrayOf(-1L))
            addAction(R.drawable.abc_vector_test, context.getString(R.string.cancel), cancelIntent)
            setSmallIcon(R.drawable.ic_notification)
            setTicker("Download started")
            // Auto-cancel dismisses the notification when the user taps it.
            setAutoCancel(true)
        }
        return builder.build()
    }
}
