/*
 * Keeps the offline copy of a single story current as a WorkManager job. doWork reads the story
 * id, update stamp, key-system flag and exclusive type from the input data. It compares them with
 * the story's library row in the local database, and only a missing row or a changed stamp or
 * exclusive type leads to a download. A download fetches the story details and character list,
 * saves the cover and character images under the app's files directory, and then writes
 * preferences and a new library row. Any exception raised during that path becomes a retry result.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.ListCharactorChat
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadStoryDetailsWorker(val context: Context, parameters: WorkerParameters) :
    Worker(context, parameters), KoinComponent {

    private val memberApi: MemberApiService by inject()

    override fun doWork(): Result {
        // A missing id falls back to "-"; that value is then used both for the database lookup
        // and, through hashCode, as the notification id.
        val storyId = inputData.getString("story_id") ?: "-"
        val info = DownloadOfflineManager.createForegroundInfo(
            applicationContext, storyId.hashCode(),
            "offline", 0.0
        )
        // Moves the worker to the foreground before the database query and the blocking network
        // calls run.
        this.setForegroundAsync(info)

        val storyUpdateAt = inputData.getString("story_update_at") ?: ""
        val isNewKeySystem = inputData.getBoolean("is_new_key_system", false)
        val storyExclusiveType =
            inputData.getInt("exclusive_type", 0)
        val storyOfflineDetail =
            ContentOfflineManager.instant.db.libraryDao().loadAllByIds(storyId)
        this.setForegroundAsync(info)

        // Download again only when the offline copy is missing or out of date
        return when {
            // No stored row means the story has never been saved offline.
            storyOfflineDetail == null -> doDownloadStoryDetail(storyId, isNewKeySystem)
            // The stored updatedAt comes from the model's update field in downloadNewStoryDetail,
            // so any differing stamp from the caller triggers a new fetch.
            storyOfflineDetail.updatedAt != storyUpdateAt -> doDownloadStoryDetail(
                storyId,
                isNewKeySystem
            )
            // Compared by the enum's value against the input int, which defaults to 0 when the key
            // is absent.
            storyOfflineDetail.exclusiveType.value != storyExclusiveType -> doDownloadStoryDetail(
                storyId,
                isNewKeySystem
            )
            else -> Result.success()
        }
    }

    /**
     * Reports success when the download completes, and asks WorkManager to retry when
     * downloadNewStoryDetail throws.
     */
    fun doDownloadStoryDetail(storyId: String, isNewKeySystem: Boolean): Result {
        return try {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            Result.success()
        } catch (ex: Exception) {
            Result.retry()
        }
    }

    private fun downloadNewStoryDetail(storyId: String, isNewKeySystem: Boolean) {
        try {
            val storyDetailModel = if (isNewKeySystem) {
                // Zip subscribes to all four requests, and blockingGet holds this worker thread
                // until each one emits. An error from any request is thrown here, which leads to
                // Result.retry.
                Single.zip(
                    CatalogV2API.apiService.getInfomationStoryDetail(storyId),
                    CatalogV2API.getStoryDescription(storyId),
                    CatalogV2API.apiService.getStoryStatInfo(storyId),
                    memberApi.getStoryUserStateInfo("TUNWALAI_202", AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId.toString(), storyId),
                    { storyInformation, aboutInfo, statInfo, userStateAPI ->
                        val data = StoryDetailModel()
                        aboutInfo.segments?.let { data.segments = it }
                        aboutInfo.htmlContent?.let { data.detail = it }
                        data.setStoryInformation(storyInformation.data)
                        // The casts throw if data holds another type, and that exception also ends
                        // in a retry.
                        data.setStatisics((statInfo.data as StoryStatInfo).parseToStatistic())
                        data.isFavorite = (userStateAPI.data as StoryUserStateInfo).isFavorite
                        data
                    }
                ).blockingGet()
            } else {
                // The old key system fetches only the story information, so the model has no
                // segments, detail HTML, statistics or favorite flag.
                CatalogV2API.apiService.getInfomationStoryDetail(storyId).blockingGet()?.let {
                    StoryDetailModel().apply {
                        setStoryInformation(it.data)
                    }
                }
            }
            val charactorList = mutableListOf<CharacterInfo>()
            // A null or blank characterUrl skips the request, and a null response body adds
            // nothing.
            if (storyDetailModel?.characterUrl?.isNotBlank() == true) {
                charactorList.addAll(
                    InstantUrlAPI(NormalRequestBuilder(), storyDetailModel.characterUrl!!)
                        .getCharacterListSync().execute().body() ?: listOf()
                )
            }

            storyDetailModel?.apply {
                // The cover path is stored on the model before it is saved, so the offline copy
                // points at the local file.
                localCoverPath =
                    saveStoryImageCoverAndGetPathLocalToSave(id ?: "", imageUrl ?: "")
            }
            // Each download sets localImagePath on the same CharacterInfo objects that are saved
            // into preferences below.
            charactorList.forEach {
                saveCharacterImageUrl(storyId, it)
            }

            // Runs even when the list is empty, so the stored character list for this story is
            // replaced.
            PrefsOfflineContent().saveCharactor(
                Contextor.instance.context,
                storyId,
                ListCharactorChat().apply {
                    list = charactorList
                })
            // If the model is null, nothing is written here and doWork still reports success.
            storyDetailModel?.apply model@{
                PrefsOfflineContent().saveStoryDetail(Contextor.instance.context, this)

                MetaLibraryOfflineInfo().apply {
                    id = this@model.id
                    totalView = statistics?.totalView ?: 0L
                    imageUrl = this@model.imageUrl
                    title = subject
                    writerName = writer?.displayName
                    updatedAt = update
                    createdAt = update
                    isEnd = this@model.isEnd
                    isNovel = this@model.isNovel
                    isChat = this@model.isChat
                    isNewType = this@model.isNewKeySystem
                }.apply {
                    // Stores the exclusive type that doWork later compares with the exclusive_type
                    // input.
                    exclusiveType = this@model.exclusiveType
                }.let {
                    ContentOfflineManager.instant.db.libraryDao().insertOne(it)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            // Rethrown after logging so that doDownloadStoryDetail can return Result.retry.
            throw ex
        }
    }

    private fun saveCharacterImageUrl(storyId: String, characterInfo: CharacterInfo) {
        // Images go into filesDir/<storyId>/chars, named senderId_currentMillis, so each download
        // gets a new file name.
        val dirFile = File(Contextor.instance.context.filesDir, storyId)
        val charDirPath = File(dirFile.path, "chars")
        characterInfo.imageUrl?.let {
            // Returns from the whole function, so an empty URL leaves localImagePath unchanged.
            if (it.isEmpty()) return
            try {
                val fileDownloader = FileDownloader(
                    characterInfo.imageUrl,
                    charDirPath.path,
                    "${characterInfo.senderId}_${System.currentTimeMillis()}"
                )
                val pathFile = fileDownloader.startSynconize()
                characterInfo.localImagePath = pathFile
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Saves the cover as filesDir/<storyId>/cover.jpg and returns whatever path startSynconize
     * reports.
     */
    private fun saveStoryImageCoverAndGetPathLocalToSave(
        storyId: String,
        imageCoverUrl: String
    ): String? {
        return try {
            val dirFile = File(Contextor.instance.context.filesDir, storyId)
            val fileDownloader = FileDownloader(imageCoverUrl, dirFile.path, "cover.jpg")
            // A failed cover download yields an empty path instead of failing the whole story.
            fileDownloader.startSynconize()
        } catch (e: Exception) {
            ""
        }
    }
}
