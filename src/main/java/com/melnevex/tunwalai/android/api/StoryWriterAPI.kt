/*
 * Exposes the writer-side endpoints for chapters, chat chapters, story characters and images as
 * callback-style calls over one Retrofit service. The service is built when the object is first
 * touched and is rebuilt by initOrReInit, using the shared bearer-token client and a host picked
 * from the app environment. Every call method fills in the fixed app code "TUNWALAI_202" and
 * starts the request on the io scheduler. It then hands the outcome to an IRequestListener on the
 * main scheduler through TunwalaiSingleObserver, so callers never handle the Single.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.RequestBody

object StoryWriterAPI : TunwalaiAPI {

    /**
     * The private setter means only this object can replace the service. Outside readers always
     * get whichever instance the latest initOrReInit built.
     */
    lateinit var service: StoryWriterAPIRetro
        private set

    /**
     * Renamed for Java callers because the public property already produces a JVM getter named
     * getService.
     */
    @JvmName("requireService")
    fun getService(): StoryWriterAPIRetro = service

    /**
     * Runs on first access to the object, so the call methods below never see an unset service.
     */
    init {
        initOrReInit()
    }

    /**
     * Replaces the service, and later calls use the new client and host. Singles already created
     * keep the instance they came from.
     */
    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(), StoryWriterAPIRetro::class.java)
    }

    /**
     * Hosts come from the StoryWriterAPIRetro.Environment enum, and any environment other than
     * STAGING or PRODUCTION maps to DEV.
     */
    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> StoryWriterAPIRetro.Environment.STAGING.authority
            Environment.PRODUCTION -> StoryWriterAPIRetro.Environment.PRODUCTION.authority
            else -> StoryWriterAPIRetro.Environment.DEV.authority
        }
    }

    /**
     * Fetches one chapter's content, keyed by the user numeric id and chapterId. Like every method
     * below, it returns nothing and reports only through callback.
     */
    fun getChapterDetail(melnevexNumericId: String, chapterId: Long, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.getNovelChapterDetail("TUNWALAI_202", melnevexNumericId, chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/segment",
                    callback
                )
            )
    }

    /**
     * Sends body as new segment content, keyed by chapterId. The response comes back as
     * BaseMetaDataNovelContent.
     */
    fun addNovelChapter(melnevexNumericId: String, chapterId: Long, body: MetaDataNovelContentV1, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.addNovelChapter("TUNWALAI_202", melnevexNumericId, chapterId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addsegment",
                    callback
                )
            )
    }

    /**
     * Takes the same ids and body type as addNovelChapter. The two differ only in which service
     * call, and so which endpoint, is used.
     */
    fun editNovelChapter(melnevexNumericId: String, chapterId: Long, body: MetaDataNovelContentV1, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.editNovelChapter("TUNWALAI_202", melnevexNumericId, chapterId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editsegment",
                    callback
                )
            )
    }

    /**
     * status is forwarded as a raw Int with no check here, so its allowed values are decided by
     * the server.
     */
    fun editChapterStatus(melnevexNumericId: String, chapterId: Long, status: Int, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.editChapterStatus("TUNWALAI_202", melnevexNumericId, chapterId, status)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editstatus/{status}",
                    callback
                )
            )
    }

    /**
     * The only method whose callback receives a CoreBooleanModel rather than chapter content.
     */
    fun deleteNovelChapter(melnevexNumericId: String, chapterId: Long, callback: IRequestListener<CoreBooleanModel>) {
        service.deleteNovelChapter("TUNWALAI_202", melnevexNumericId, chapterId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/edit",
                    callback
                )
            )
    }

    /**
     * file must already be a built RequestBody, so the caller sets its content type and bytes. The
     * upload is keyed only by the user, with no story or chapter id.
     */
    fun uploadImage(melnevexNumericId: String, file: RequestBody, callback: IRequestListener<BaseUploadImageResponseModel>) {
        service.uploadImage("TUNWALAI_202", melnevexNumericId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/UploadImage",
                    callback
                )
            )
    }

    /**
     * Sends the whole ListCharacterChat for storyId in one request, and the callback receives the
     * resulting CharacterChat list.
     */
    fun uploadStoryCharacter(melnevexNumericId: String, storyId: Long, characters: ListCharacterChat, callback: IRequestListener<BaseResultListModel<CharacterChat>>) {
        service.uploadStoryCharacterList("TUNWALAI_202", melnevexNumericId, storyId, characters)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/story/{storyId}/character",
                    callback
                )
            )
    }

    /**
     * Works like uploadImage but is scoped to storyId, for character pictures.
     */
    fun uploadCharacterImage(melnevexNumericId: String, storyId: Long, file: RequestBody, callback: IRequestListener<BaseUploadImageResponseModel>) {
        service.uploadCharacterImage("TUNWALAI_202", melnevexNumericId, storyId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/story/{storyId}/character/uploadimage",
                    callback
                )
            )
    }

    /**
     * Creates a chat chapter under storyId. Editing one afterwards goes through editChatChapter,
     * which is keyed by chapterId instead.
     */
    fun addChatChapter(melnevexNumericId: String, storyId: Long, body: MetaDataNovelContentV1, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.addChatChapter("TUNWALAI_202", melnevexNumericId, storyId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addchat",
                    callback
                )
            )
    }

    /**
     * Replaces a chat chapter's content with body, addressed by chapterId rather than by story.
     */
    fun editChatChapter(melnevexNumericId: String, chapterId: Long, body: MetaDataNovelContentV1, callback: IRequestListener<BaseMetaDataNovelContent>) {
        service.editChatChapter("TUNWALAI_202", melnevexNumericId, chapterId, body)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editchat",
                    callback
                )
            )
    }

    /**
     * The third image upload, alongside uploadImage and uploadCharacterImage. This one is scoped
     * by chapterId.
     */
    fun uploadChatImage(melnevexNumericId: String, chapterId: Long, file: RequestBody, callback: IRequestListener<BaseUploadImageResponseModel>) {
        service.uploadChatImage("TUNWALAI_202", melnevexNumericId, chapterId, file)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                TunwalaiSingleObserver(
                    "app/{appCode}/user/{userId}/writer/story/{storyId}/uploadChatImage",
                    callback
                )
            )
    }

}
