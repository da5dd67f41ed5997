/*
 * Declares the Retrofit endpoints of the story-writer service. Every call returns an RxJava Single
 * except the chapter-option lookup, which is a suspend call returning ApiResult. Each path also
 * carries the user's numeric id, passed as a String, while chapter and story ids are Longs. Novel
 * chapters are created under story/{id}/chapter and chat chapters under story/{id}/chat-chapter.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.writer.ChapterOptionInfo
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The writer's novel and chat chapters on the story-writer service: chapter content, publish
 * status, images and the story's chat characters. Every path starts with the app code.
 */
interface StoryWriterAPIRetro {

    /**
     * The hosts of the story-writer service per environment.
     */
    enum class Environment(val authority: String) {
        /**
         * Every path below starts with "/", so Retrofit resolves it against the root of the
         * authority's host. Any path in the authority is therefore dropped, and only the scheme,
         * host and port take effect.
         */
        DEV("http://story-writer-dev.example/"),
        STAGING("http://story-writer-staging.example/"),
        PRODUCTION("https://story-writer.example/")
    }

    /**
     * Reads one chapter by its own id. It returns the same BaseMetaDataNovelContent wrapper as
     * add, edit and status changes.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}")
    fun getNovelChapterDetail(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long
    ): Single<BaseMetaDataNovelContent>

    /**
     * chapterId is the story the new chapter is added to.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/story/{chapterId}/chapter")
    fun addNovelChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long,
        @Body body: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * Sends the whole body as the chapter's content. Unlike addNovelChapter, chapterId here is the
     * chapter itself, not its story.
     */
    @PUT("/app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}")
    fun editNovelChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long,
        @Body body: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * The status is sent as a path segment, not a body. For example, chapter 42 with status 1
     * gives .../chapter/42/status/1.
     */
    @PUT("/app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}/status/{status}")
    fun editChapterStatus(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long,
        @Path("status") status: Int
    ): Single<BaseMetaDataNovelContent>

    /**
     * Unlike the other chapter calls, this one answers with CoreBooleanModel rather than the
     * chapter wrapper.
     */
    @DELETE("/app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}")
    fun deleteNovelChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long
    ): Single<CoreBooleanModel>

    /**
     * file is the encoded image as the caller built it.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/image")
    fun uploadImage(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body file: RequestBody
    ): Single<BaseUploadImageResponseModel>

    /**
     * Sends the story's characters together in one ListCharacterChat body. The response lists them
     * as BaseResultListModel of CharacterChat.
     */
    @PUT("/app/{appCode}/user/{melnevexNumericId}/story/{storyId}/characters")
    fun uploadStoryCharacterList(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Long,
        @Body characters: ListCharacterChat
    ): Single<BaseResultListModel<CharacterChat>>

    /**
     * Character images are uploaded per story, not per character. The caller builds the
     * RequestBody, as for uploadImage.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/story/{storyId}/character/image")
    fun uploadCharacterImage(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Long,
        @Body file: RequestBody
    ): Single<BaseUploadImageResponseModel>

    /**
     * Chat chapters reuse the novel body type MetaDataNovelContentV1, but they are posted to
     * chat-chapter under storyId.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/story/{storyId}/chat-chapter")
    fun addChatChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Long,
        @Body body: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * Addressed by the chat chapter's own id, under the chat-chapter path rather than chapter.
     */
    @PUT("/app/{appCode}/user/{melnevexNumericId}/chat-chapter/{chapterId}")
    fun editChatChapter(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long,
        @Body body: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * Uploads an image into one chat chapter and returns the same upload response as uploadImage.
     */
    @POST("/app/{appCode}/user/{melnevexNumericId}/chat-chapter/{chapterId}/image")
    fun uploadChatImage(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("chapterId") chapterId: Long,
        @Body file: RequestBody
    ): Single<BaseUploadImageResponseModel>

    /**
     * The options (price, schedule) a chapter of a novel can take; chapterId "0" asks for those of
     * a new chapter.
     */
    @GET("/app/{appCode}/user/{melnevexNumericId}/story/{storyId}/chapter/{chapterId}/option")
    suspend fun getChapterOptionAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Path("chapterId") chapterId: String
    ): ApiResult<ChapterOptionInfo>
}
