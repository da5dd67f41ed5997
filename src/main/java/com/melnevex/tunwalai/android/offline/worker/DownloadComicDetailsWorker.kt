/*
 * Brings one story's offline details up to date inside a WorkManager job. doWork looks up the
 * stored library record for the input story, and calls downloadNewStoryDetail when that record is
 * missing, its update stamp differs or its exclusive type differs. That method fetches the story
 * detail over the network while blocking the worker thread, then fetches the character list. It
 * downloads the cover and character images into the app's files directory and saves the detail,
 * the characters and a fresh library record. Any exception there sets the downloadFailed flag,
 * which doWork turns into a retry.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.shared.models.v2.story.StoryDescriptionNetwork
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.InstantUrlAPI
import com.melnevex.tunwalai.android.api.NormalRequestBuilder
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.FileDownloader
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.ListCharactorChat
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.utils.AppConfig
import io.reactivex.Single
import io.reactivex.functions.Function4
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Response

class DownloadComicDetailsWorker(val context: Context, parameters: WorkerParameters) : Worker(context, parameters), KoinComponent {
    private val memberApi: MemberApiService by inject()
    /**
     * Starts false for each worker run. Only the catch in downloadNewStoryDetail sets it, and
     * doWork reads it right after that call returns.
     */
    private var downloadFailed = false

    override fun doWork(): Result {

        // A missing id falls back to "-", so the lookup and the notification code still run with
        // that key instead of failing.
        val storyId: String = inputData.getString("story_id") ?: "-"
        // String.hashCode is deterministic, so every run for the same story id yields the same
        // request code.
        val notificationRequestCode = storyId.hashCode()

        val foregroundInfo = DownloadOfflineManager.createForegroundInfo(applicationContext, notificationRequestCode, "offline_comic", 0.0)
        // Promotes the worker to the foreground before the blocking database and network calls
        // below.
        setForegroundAsync(foregroundInfo)

        // A missing stamp becomes an empty string, which differs from any non-empty stored
        // updatedAt and so forces a download.
        val storyUpdateAt: String = inputData.getString("story_update_at") ?: ""
        val isNewKeySystem: Boolean = inputData.getBoolean("is_new_key_system", false)
        // Defaults to 0 when absent. It is compared against the stored exclusiveType value.
        val inputExclusiveType: Int = inputData.getInt("exclusive_type", 0)

        val selectedMetaStory: MetaLibraryComicOfflineInfo? =
            ContentComicOfflineManager.instant.db.libraryDao().loadAllByIds(storyId)

        setForegroundAsync(foregroundInfo)

        // Re-download the details when the story is not stored yet, is outdated, or its exclusive type changed
        if (selectedMetaStory == null) {
            downloadNewStoryDetail(storyId, isNewKeySystem)
            return if (downloadFailed) Result.retry() else Result.success()
        } else {
            // This is a plain string comparison, so any textual difference, older or newer,
            // triggers a download.
            if (selectedMetaStory.updatedAt != storyUpdateAt) {
                downloadNewStoryDetail(storyId, isNewKeySystem)
                return if (downloadFailed) Result.retry() else Result.success()
            } else {
                if (selectedMetaStory.exclusiveType.value != inputExclusiveType) {
                    downloadNewStoryDetail(storyId, isNewKeySystem)
                    return if (downloadFailed) Result.retry() else Result.success()
                }
            }
        }

        // A failed detail download asks WorkManager to retry. Every other path returns success.
        return Result.success()
    }

    /**
     * Runs synchronously on the worker's thread. The new-key path needs four responses at once.
     * The other path fetches only the basic information and leaves every other field at its
     * default.
     */
    fun downloadNewStoryDetail(storyId: String, isNewKeySystem: Boolean) {
        try {
            var storyDetailModel: StoryDetailModel? = null
            if (isNewKeySystem) {
                val getStoryInformation = CatalogV2API.getApiService().getInfomationStoryDetail(storyId)
                val getStoryDescription = CatalogV2API.getStoryDescription(storyId)
                val getStoryStatInfo = CatalogV2API.getApiService().getStoryStatInfo(storyId)
                // A missing user gives null here, and null.toString() yields the text "null",
                // which is then sent as the user id.
                val userId: String? = AppConfig.instance.userInfoModel?.authorizeModel?.melnevexNumericId
                val getStoryUserStateInfo = memberApi.getStoryUserStateInfo("TUNWALAI_202", userId.toString(), storyId)
                // zip emits only when all four requests succeed. An error from any one of them, or
                // an exception thrown in the combiner, makes blockingGet throw into the catch
                // below.
                val zipSingle = Single.zip(
                        getStoryInformation,
                        getStoryDescription,
                        getStoryStatInfo,
                        getStoryUserStateInfo,
                        Function4<ApiResult<StoryInfo>,
                                StoryDescriptionNetwork,
                                ApiResult<StoryStatInfo>,
                                ApiResult<StoryUserStateInfo>,
                                StoryDetailModel>
                        { getInformation, aboutInfo, statInfo, userStateInfo ->
                            val storyDetailModel = StoryDetailModel()
                            // Segments and the HTML detail overwrite the model's defaults only
                            // when the description carries them.
                            val segments = aboutInfo.segments
                            if (segments != null) {
                                storyDetailModel.segments = segments
                            }

                            val detail = aboutInfo.htmlContent
                            if (detail != null) {
                                storyDetailModel.detail = detail
                            }

                            // These casts to non-null types throw when a response carries null
                            // data, so one missing part fails the whole download instead of saving
                            // a partial detail.
                            storyDetailModel.setStoryInformation(getInformation.data as StoryInfo)
                            storyDetailModel.setStatisics((statInfo.data as StoryStatInfo).parseToStatistic())
                            storyDetailModel.isFavorite = (userStateInfo.data as StoryUserStateInfo).isFavorite
                            storyDetailModel
                        })

                storyDetailModel = zipSingle.blockingGet()
            } else {
                val getStoryInformation = CatalogV2API.getApiService().getInfomationStoryDetail(storyId).blockingGet()
                // Here null data only leaves the model empty, and the method still goes on to save
                // it.
                storyDetailModel = StoryDetailModel()
                (getStoryInformation.data as StoryInfo?)?.let { storyDetailModel.setStoryInformation(it) }
            }


            var listCharactor: List<CharacterInfo> = listOf()
            // The character list is fetched only when the detail names a non-blank URL. Otherwise
            // the empty list is saved.
            if (!storyDetailModel?.characterUrl.isNullOrBlank()) {

                val charactersObservable = NormalRequestBuilder()
                val instantUrlAPI = InstantUrlAPI(charactersObservable, storyDetailModel?.characterUrl!!)

                val executeWebHttpUrl: Call<List<CharacterInfo>> =
                        instantUrlAPI.getCharacterListSync()
                // execute performs the request on this thread. A response without a body, such as
                // one with an error status, leaves the list empty.
                val executeCharacter: Response<List<CharacterInfo>> = executeWebHttpUrl.execute()

                listCharactor = executeCharacter.body() ?: listOf()
            }
            // Cover Image
            storyDetailModel?.localCoverPath = saveStoryImageCoverAndGetPathLocalToSave(storyDetailModel?.id ?: "", storyDetailModel?.imageUrl
                    ?: "")

            // Each download writes localImagePath into the CharacterInfo objects themselves, so
            // this loop must finish before the list is saved below.
            listCharactor.forEach {
                saveCharacterImageUrl(storyId, it)
            }

            // Saved even when the list is empty.
            PrefsComicOfflineContent().saveCharactor(Contextor.instance.context, storyId, ListCharactorChat().apply { this.list = listCharactor })

            if (storyDetailModel != null) {
                PrefsComicOfflineContent().saveStoryDetail(Contextor.instance.context, storyDetailModel)
                val metaComicOfflineInfo = MetaLibraryComicOfflineInfo().apply {

                    this.id = storyDetailModel!!.id
                    this.totalView = storyDetailModel!!.statistics?.totalView ?: 0L
                    this.imageUrl = storyDetailModel!!.imageUrl
                    this.title = storyDetailModel.subject
                    this.writerName = storyDetailModel.writer?.displayName
                    // This stamp and the exclusive type below are what doWork compares on the next
                    // run to decide whether to download again.
                    this.updatedAt = storyDetailModel.update
                    this.createdAt = storyDetailModel.update
                    this.isEnd = storyDetailModel.isEnd
                    this.isNovel = storyDetailModel.isNovel
                    this.isChat = storyDetailModel.isChat
                    this.isNewType = storyDetailModel.isNewKeySystem
                    this.isComic = storyDetailModel.isComic
                    this.exclusiveType = storyDetailModel.exclusiveType
                }
                ContentComicOfflineManager.instant.db.libraryDao().insertOne(
                        metaComicOfflineInfo
                )
            }

        } catch (e: Exception) {
            // Files and prefs written before the failure are kept. Only the flag records the
            // failure, so that doWork can request a retry.
            e.printStackTrace()
            downloadFailed = true
        }
    }

    /**
     * Images go under filesDir/<storyId>/chars. A null or empty image URL skips the character and
     * leaves its local path unchanged. The file name joins senderId and the current milliseconds,
     * so each run uses a new file name.
     */
    fun saveCharacterImageUrl(storyId: String, characterInfo: CharacterInfo) {
        val pathStory = File(Contextor.instance.context.filesDir, storyId)
        val directory = File(pathStory.path, "chars")
        if (characterInfo.imageUrl.isNullOrEmpty()) {
            return
        }
        try {
            val imageCoverFileDownloader =
                    FileDownloader(
                            characterInfo.imageUrl, directory.path, characterInfo.senderId.toString() + "_" + System.currentTimeMillis()
                    )
            // A failed download is swallowed. The character keeps its previous localImagePath and
            // the caller's loop moves on.
            val localPathChar = imageCoverFileDownloader.startSynconize()
            characterInfo.localImagePath = localPathChar
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Writes the cover as cover.jpg under filesDir/<storyId> and returns whatever startSynconize
     * returns. Any exception yields an empty string, which the detail then stores as its cover
     * path.
     */
    fun saveStoryImageCoverAndGetPathLocalToSave(storyId: String, imageCoverUrl: String): String {
        return try {
            val cover = FileDownloader(imageCoverUrl, File(Contextor.instance.context.filesDir, storyId).path, "cover.jpg")
            cover.startSynconize()
        } catch (e: Exception) {
            ""
        }
    }

}
