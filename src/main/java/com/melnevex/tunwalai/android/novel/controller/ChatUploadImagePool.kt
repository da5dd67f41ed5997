package com.melnevex.tunwalai.android.novel.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.controller.ChatUploadImageCenter
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Uploads the local images of chat bubbles (a bubble's image, and a social bubble's user and
 * content images) one after another, writing each new URL back into its bubble. The batch counts
 * as done only when every upload succeeded; one failure reports the whole batch as failed.
 */
class ChatUploadImagePool(
    storyLongId: String,
    private val chatEvent: List<ContentEvent>,
    private val callBack: Callback?,
) {
    /**
     * Which image of a bubble an upload replaces.
     */
    enum class UploadType {
        CONTENT_IMAGE,
        SOCIAL_USER_IMAGE,
        SOCIAL_CONTENT_IMAGE
    }

    interface Callback {
        fun onSuccess()

        fun onFailed()
    }

    interface OnFinishTaskListener {
        fun onCompleteListener(manager: ChatUploadImagePool)

        fun onFail(manager: ChatUploadImagePool)
    }

    /**
     * The screens keep the story id as text; an id that is not a number uploads under story 0.
     */
    private val storyId: Long = storyLongId.toLongOrNull() ?: 0L
    private var listener: OnFinishTaskListener? = null
    private var disposable: Disposable? = null

    constructor(storyId: String, chats: List<ContentEvent>, listener: OnFinishTaskListener?) :
        this(storyId, chats, null as Callback?) {
        this.listener = listener
    }

    fun start(context: Context) {
        val melnevexNumericId = UserStorage.melnevexId ?: "0"
        val uploads = ArrayList<Flowable<Boolean>>()
        chatEvent.forEach { item ->
            val content = item.content ?: return@forEach
            content.localImagePath?.takeIf { it.isNotBlank() }?.let {
                uploads.add(upload(context, melnevexNumericId, it, UploadType.CONTENT_IMAGE, item))
            }
            content.contentSocial?.localUserImageUrl?.takeIf { it.isNotBlank() }?.let {
                uploads.add(upload(context, melnevexNumericId, it, UploadType.SOCIAL_USER_IMAGE, item))
            }
            content.contentSocial?.localContentImageUrl?.takeIf { it.isNotBlank() }?.let {
                uploads.add(upload(context, melnevexNumericId, it, UploadType.SOCIAL_CONTENT_IMAGE, item))
            }
        }
        // concat starts each upload only after the one before has finished.
        disposable = Flowable.concat(uploads)
            .toList()
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ results ->
                if (results.all { it }) finishSuccess() else finishFail()
            }, {
                finishFail()
            })
    }

    private fun upload(
        context: Context,
        melnevexNumericId: String,
        localPath: String,
        uploadType: UploadType,
        item: ContentEvent
    ): Flowable<Boolean> = Flowable.create({ emitter ->
        ChatUploadImageCenter(
            context,
            melnevexNumericId,
            storyId,
            Uri.parse(localPath),
            ChatUploadImageListener(uploadType, item, emitter)
        ).upload()
    }, BackpressureStrategy.BUFFER)

    private fun finishSuccess() {
        callBack?.onSuccess()
        listener?.onCompleteListener(this)
    }

    private fun finishFail() {
        callBack?.onFailed()
        listener?.onFail(this)
    }
}
