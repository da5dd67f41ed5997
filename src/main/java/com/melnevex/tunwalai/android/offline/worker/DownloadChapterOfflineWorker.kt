/*
 * Downloads one chapter for offline reading as a WorkManager job, driven entirely by the chapter
 * fields in its input data. `doWork` builds a `ChapterModel` from those fields and checks the
 * stored row for the chapter. It then fetches novel segments or chat events through
 * `downloadChapterContent`, saving every referenced image under `filesDir/<storyId>/<chapterId>`
 * before the content is written to `PrefsOfflineContent`. Success or failure is recorded both in
 * the chapter DAO and in `ContentOfflineManager`'s success and fail id lists. The shared
 * `DownloadOfflineProgress` counter drives the foreground notification percentage.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.guepardoapps.kulid.ULID
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListBubbleOfflineInfo
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.offline.DbChapterReaderInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import java.time.OffsetDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Each run handles exactly one chapter, and all methods read its ids from `inputData` rather than
 * from parameters passed by `doWork`.
 */
class DownloadChapterOfflineWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters),
    KoinComponent {

    private val memberApi: MemberApiService by inject()

    override fun doWork(): Result {
        val storyId = inputData.getString("story_id").orEmpty()

        val total = DownloadOfflineProgress.getTotal().toDouble()
        // Percentage of chapters already finished across the shared counter, for example 3 done of
        // 10 gives 30.0. Because this is double division, a total of 0 yields NaN or Infinity
        // rather than throwing.
        val progress: Double = DownloadOfflineProgress.count().toDouble() / total * 100
        setForegroundAsync(
            DownloadOfflineManager.createForegroundInfo(
                applicationContext,
                storyId.hashCode(),
                "offline",
                progress
            )
        )

        val chapterType = inputData.getString("chapter_type").orEmpty() //novel, chat

        val id = inputData.getString("chapter_id").orEmpty()
        // Missing keys fall back to the restrictive side: locked and hidden default to true,
        // purchased to false.
        val coin =
            inputData.getBoolean("chapter_locked", true) //coin: true = locked, false = opened
        val name = inputData.getString("chapter_title").orEmpty()
        val updateDate = inputData.getString("chapter_update_at").orEmpty()
        val isHidden = inputData.getBoolean("chapter_hidden", true) //isHidden: true = hidden
        val orderIndex = inputData.getInt("chapter_order_index", 0)
        val isPurchase = inputData.getBoolean("chapter_purchased", false)
        val pageCount = inputData.getInt("chapter_page_count", 0)
        val characterCount = inputData.getInt("chapter_tun_tap_count", 0)
        val priceFlag = inputData.getString("price_flag")
        val earlyAccessEndDateUtc = inputData.getString("early_access_end_date_utc").orEmpty()

        val chapterEntity: DbChapterReaderInfo? = ContentOfflineManager.instant.db.metaChapterDao().loadAllByIds(id)
        val chapterDisplay = ChapterModel()
        chapterDisplay.contentType =
            if (chapterType == "chat") DisplayContent.ContentType.CHAT else DisplayContent.ContentType.NOVEL
        chapterDisplay.id = id
        chapterDisplay.isCoin = coin
        chapterDisplay.name = name
        chapterDisplay.update = updateDate
        chapterDisplay.hidden = isHidden
        chapterDisplay.seq = orderIndex
        chapterDisplay.isPurchased = isPurchase
        chapterDisplay.chapterPageCount = pageCount
        chapterDisplay.chapterCharacterCount = characterCount
        chapterDisplay.statusDownloadContent = ChapterModel.STATUS_DOWNLOADING
        chapterDisplay.earlyAccessEndDateUtc = earlyAccessEndDateUtc
        if (priceFlag != null) {
            // The string must match an enum constant name exactly, otherwise `valueOf` throws and
            // the worker ends with that exception.
            chapterDisplay.priceFlag = StoryChapterV2.PriceFlagState.valueOf(priceFlag)
        }

        var isSuccessDownloadContent: Boolean
        chapterDisplay.isCompleteDownload = false

        // Checked before any network call, so a cancelled job records the chapter as failed
        // without touching storage or the progress counter.
        if (isStopped) {
            chapterDisplay.statusDownloadContent = ChapterModel.STATUS_IDLE
            chapterDisplay.isCompleteDownload = false
            ContentOfflineManager.instant.addFailChapterId(chapterDisplay.id.orEmpty())
            return Result.failure()
        }

        when {
            // A stored `downloadAt` means the chapter was fetched before. Content is fetched again
            // only when the server update date differs; when it matches, only the cover and record
            // are refreshed.
            chapterEntity != null && !chapterEntity.downloadAt.isNullOrEmpty() -> {
                //is update
                if (chapterEntity.downloadAt != updateDate) {
                    isSuccessDownloadContent = downloadChapterContent(chapterType)

                    if (!isSuccessDownloadContent) {
                        chapterDisplay.statusDownloadContent = ChapterModel.STATUS_UPDATE
                        chapterDisplay.isCompleteDownload = false
                        ContentOfflineManager.instant.addFailChapterId(chapterDisplay.id.orEmpty())
                        ContentOfflineManager.instant.db.metaChapterDao()
                            .insertOne(DbChapterReaderInfo(storyId = storyId, chapterModel = chapterDisplay))
                        return Result.failure()
                    }
                }
            }
            else -> {
                //not update not download yet
                isSuccessDownloadContent = downloadChapterContent(chapterType)

                if (!isSuccessDownloadContent) {
                    chapterDisplay.statusDownloadContent = ChapterModel.STATUS_IDLE
                    chapterDisplay.isCompleteDownload = false
                    ContentOfflineManager.instant.addFailChapterId(chapterDisplay.id.orEmpty())
                    ContentOfflineManager.instant.db.metaChapterDao()
                        .insertOne(DbChapterReaderInfo(storyId = storyId, chapterModel = chapterDisplay))
                    return Result.failure()
                }
            }
        }

        /**
         * Download image cover
         * */
        getChapterImageCover(storyId, chapterDisplay)

        /**
         * Download metadata (Novel, bubble) Completed
         */
        val completedDownloadDateTime = OffsetDateTime.now().getUtcServerFormat()
        // The record is only written as downloaded after content and images are saved, so the
        // local paths set by the image helpers are persisted with it.
        chapterDisplay.statusDownloadContent = ChapterModel.STATUS_DOWNLOADED
        chapterDisplay.isCompleteDownload = true
        chapterDisplay.downloadAt = updateDate
        ContentOfflineManager.instant.db.metaChapterDao()
            .insertOne(DbChapterReaderInfo(storyId = storyId, chapterModel = chapterDisplay))
        ContentOfflineManager.instant.addSuccessChapterId(chapterDisplay.id.orEmpty())

        ContentOfflineManager.instant.db.libraryDao().updateStoryDownloadDateTime(storyId, completedDownloadDateTime)
        // The shared counter advances only on success, so failed or stopped chapters never raise
        // the displayed percentage.
        val progressP = DownloadOfflineProgress.incrementAndGet().toDouble() / total * 100
        setForegroundAsync(
            DownloadOfflineManager.createForegroundInfo(
                applicationContext,
                storyId.hashCode(),
                "offline",
                progressP
            )
        )
        return Result.success()
    }

    /**
     * Unrecognised types, including an empty string from missing input, return true, and the
     * chapter is then marked downloaded with no content saved.
     */
    fun downloadChapterContent(chapterTypeInput: String): Boolean {
        return when (chapterTypeInput) {
            "novel" -> {
                val isNovelDownloaded: Boolean = loadNovelContent()
                if (!isNovelDownloaded) return false
                true
            }
            "chat" -> {
                val isChatDownloaded: Boolean = loadChatContent()
                if (!isChatDownloaded) return false
                true
            }
            else -> true
        }
    }

    /**
     * The cover lands in the same chapter folder as the content images, with a name derived from
     * the chapter id. Download errors are printed and swallowed, so the method returns true in
     * every case.
     */
    fun getChapterImageCover(storyId: String, chapterDisplay: ChapterModel): Boolean {
        val imagePath = chapterDisplay.imageUrl
        val folderFileRoot = File(File(Contextor.getInstance().context.filesDir, storyId), chapterDisplay.id)

        if (!imagePath.isNullOrEmpty()) {
            try {
                val downloadImageLocalPath =
                    FileDownloader(imagePath, folderFileRoot.path, chapterDisplay.id + "-chapter-cover.jpg").startSynconize()
                // Written onto `chapterDisplay` before `doWork` inserts it, so the cover path is
                // stored in the chapter row.
                chapterDisplay.localImagePath = downloadImageLocalPath.orEmpty()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        return true
    }

    fun loadChatContent(): Boolean {
        val prefs = PrefsOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""

        try {
            val response = memberApi
                .getChapterDetail(UserStorage.getMelnevexId().orEmpty(), chapterId)
                .blockingGet()

            val urlChat = InstantUrlAPI(NormalRequestBuilder(), response?.data?.chatModel?.chatUrl.orEmpty())
            val chatContent = urlChat.getChatInfoSync().execute().body()

            val content = ListBubbleOfflineInfo()
            content.events = chatContent!!
            // Images are fetched before saving because the helpers write local paths into these
            // same event objects, which then get serialised with the content.
            loadAllImageChat(content.events.orEmpty(), chapterId, storyId)
            prefs.saveChatContent(Contextor.getInstance().context, storyId, chapterId, content)
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }

        return true
    }

    /**
     * Only events of type "message" are examined. Text and gif messages need a non-blank image
     * URL, while social and YouTube cards always attempt their own downloads.
     */
    fun loadAllImageChat(contentEventList: List<ContentEvent>, chapterId: String, storyId: String) {
        contentEventList.forEach {
            if (it.type != null) {
                when (it.type) {
                    "message" -> {
                        when (it.content.type) {
                            "text" -> {
                                if (!it.content.imageUrl.isNullOrBlank()) loadContentImageUrlForChat(
                                    it,
                                    storyId,
                                    chapterId
                                )
                            }
                            "gif" -> {
                                if (!it.content.imageUrl.isNullOrBlank()) loadContentImageUrlForChat(
                                    it,
                                    storyId,
                                    chapterId
                                )
                            }
                            "social/instagram",
                            "social/facebook",
                            "social/twitter" -> saveImageSocialForChat(it, storyId, chapterId)
                            "social/youtube" -> saveImageYoutubeSocialForChat(it, storyId, chapterId)
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the response is null, nothing is saved, yet the method still returns true. Exceptions
     * from the image helpers propagate here, so one failed novel image marks the whole chapter as
     * failed.
     */
    fun loadNovelContent(): Boolean {
        val prefs = PrefsOfflineContent()
        val chapterId = inputData.getString("chapter_id") ?: ""
        val storyId = inputData.getString("story_id") ?: ""

        try {
            val response =
                memberApi.getChapterDetail(UserStorage.getMelnevexId().orEmpty(), chapterId).blockingGet()
            // Segment images are downloaded into the response's own segment objects, so the saved
            // novel data carries their local paths.
            val segments = response?.data?.segments ?: emptyList()
            loadAllImageNovel(segments, storyId, chapterId)
            if (response != null) {
                prefs.saveNovelContent(Contextor.getInstance().context, storyId, chapterId, response.data)
            }
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }

        return true
    }

    fun loadAllImageNovel(segments: List<GodSegmentInfo>, storyId: String, chapterId: String) {
        segments.forEach {
            when (it.type) {
                SegmentType.Image -> {
                    if (!it.imageUrl.isNullOrBlank()) saveImageInSegmentNovel(it, storyId, chapterId)
                }
                SegmentType.Facebook,
                SegmentType.Twitter,
                SegmentType.Instagram -> saveImageSocialForNovel(it, storyId, chapterId)
                else -> {
                }
            }
        }
    }

    /**
     * The profile image is fetched first. The body image is attempted only when that download
     * returns a path, or when there is no profile URL at all.
     */
    fun saveImageSocialForNovel(segment: GodSegmentInfo, storyId: String, chapterId: String) {
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        // Random ULIDs give each image a unique file name, so several images in one chapter folder
        // never overwrite each other.
        val localUserImageName = ULID.random()
        if (!segment.contentSocial?.userImageUrl.isNullOrBlank()) {

            val localUserSocialImageUrl =
                FileDownloader(
                    segment.contentSocial?.userImageUrl,
                    folderFileSub.path,
                    "${localUserImageName}_profile"
                ).startSynconize()

            if (!localUserSocialImageUrl.isNullOrEmpty()) {
                segment.contentSocial?.localUserImageUrl = localUserSocialImageUrl
                loadContentSocialImageUrlForNovel(segment, storyId, chapterId)
            }
        } else {
            loadContentSocialImageUrlForNovel(segment, storyId, chapterId)
        }

    }

    /**
     * The body image is stored beside the profile image with a `_body` suffix. With no content
     * image URL, the local field is left unchanged.
     */
    fun loadContentSocialImageUrlForNovel(segment: GodSegmentInfo?, storyId: String, chapterId: String) {
        val localContentImageUrlName = ULID.random()
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        if (!segment?.contentSocial?.contentImageUrl.isNullOrBlank()) {
            val localSocialImageUrl =
                FileDownloader(
                    segment?.contentSocial?.contentImageUrl,
                    folderFileSub.path,
                    "${localContentImageUrlName}_body"
                ).startSynconize()
            segment?.contentSocial?.localContentImageUrl = localSocialImageUrl.orEmpty()
        }
    }

    /**
     * Novel images have no try/catch here, so a downloader exception reaches `loadNovelContent`
     * and fails the chapter.
     */
    fun saveImageInSegmentNovel(segment: GodSegmentInfo, storyId: String, chapterId: String) {
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)
        val localImageName = ULID.random()
        if (!segment.imageUrl.isNullOrEmpty()) {
            val imagePath =
                FileDownloader(segment.imageUrl, folderFileSub.path, "image-novel-$localImageName").startSynconize()
            segment.localImagePath = imagePath.orEmpty()
        }
    }

    /**
     * Chat image failures are silently ignored, so the chapter still succeeds with
     * `localImagePath` left unset for that event.
     */
    fun loadContentImageUrlForChat(contentEvent: ContentEvent, storyId: String, chapterId: String) {
        val chatLocalImage = ULID.random()
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        if (!contentEvent.content.imageUrl.isNullOrBlank()) {
            try {
                val localSocialImageUrl = FileDownloader(
                    contentEvent.content.imageUrl,
                    folderFileSub.path,
                    chatLocalImage
                ).startSynconize()
                contentEvent.content.localImagePath = localSocialImageUrl
            } catch (e: java.lang.Exception) {
            }
        }
    }

    fun loadContentSocialImageUrlForChat(contentEvent: ContentEvent, storyId: String, chapterId: String) {
        val chatLocalImage = ULID.random()
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        if (!contentEvent.content.contentSocial.contentImageUrl.isNullOrBlank()) {
            try {
                val localSocialImageUrl =
                    FileDownloader(
                        contentEvent.content.contentSocial.contentImageUrl,
                        folderFileSub.path,
                        "${chatLocalImage}_body"
                    ).startSynconize()
                contentEvent.content.contentSocial.localContentImageUrl = localSocialImageUrl.orEmpty()
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Same ordering as the novel version: a missing profile URL goes straight to the body image,
     * while a profile download returning empty skips the body image entirely. Exceptions are
     * printed and swallowed.
     */
    fun saveImageSocialForChat(contentEvent: ContentEvent, storyId: String, chapterId: String) {
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        val chatLocalUserImage = ULID.random()
        if (!contentEvent.content.contentSocial?.userImageUrl.isNullOrBlank()) {
            try {
                val localUserSocialImageUrl =
                    FileDownloader(
                        contentEvent.content.contentSocial.userImageUrl,
                        folderFileSub.path,
                        "${chatLocalUserImage}_profile"
                    ).startSynconize()
                if (!localUserSocialImageUrl.isNullOrEmpty()) {
                    contentEvent.content.contentSocial.localUserImageUrl = localUserSocialImageUrl
                    loadContentSocialImageUrlForChat(contentEvent, storyId, chapterId)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            loadContentSocialImageUrlForChat(contentEvent, storyId, chapterId)
        }

    }

    /**
     * The video's thumbnail is downloaded from YouTube's image host. The file is named by video
     * id, so repeated videos in one chapter reuse the same file name.
     */
    fun saveImageYoutubeSocialForChat(contentEvent: ContentEvent, storyId: String, chapterId: String) {
        val youtube = contentEvent.content.contentYoutube
        val folderFileRoot =
            File(Contextor.getInstance().context.filesDir, storyId)
        val folderFileSub = File(folderFileRoot, chapterId)

        val url = "https://i.ytimg.com/vi/${youtube.youtubeId}/hqdefault.jpg"
        try {
            val localSocialImageUrl =
                FileDownloader(url, folderFileSub.path, "${youtube.youtubeId}-hqdefault.jpg").startSynconize()
            // On a failed download the exception is printed and the local image URL is left as it
            // was. An empty result from the downloader is stored as an empty string.
            contentEvent.content.contentYoutube.setLocalImageUrl(localSocialImageUrl.orEmpty())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
