/*
 * Finishes an image-upload Flowable by writing the returned URL into whichever field of the
 * ContentEvent the upload type names.
 */
package com.melnevex.tunwalai.android.novel.controller

import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.controller.ChatUploadImageCenter
import io.reactivex.FlowableEmitter

class ChatUploadImageListener(
        private val uploadType: ChatUploadImagePool.UploadType,
        private val item: ContentEvent,
        private val emitter: FlowableEmitter<Boolean>) : ChatUploadImageCenter.OnUploadImageListener {

    /**
     * Each branch clears the local path and sets the remote URL, leaving only the remote URL in
     * that slot; for example, CONTENT_IMAGE swaps content.localImagePath for content.imageUrl.
     */
    override fun onFinish(newUrl: String) {
        when (uploadType) {
            ChatUploadImagePool.UploadType.CONTENT_IMAGE -> {
                item.content.localImagePath = null
                item.content.imageUrl = newUrl
            }
            ChatUploadImagePool.UploadType.SOCIAL_USER_IMAGE -> {
                item.content.contentSocial.localUserImageUrl = null
                item.content.contentSocial.userImageUrl = newUrl
            }
            ChatUploadImagePool.UploadType.SOCIAL_CONTENT_IMAGE -> {
                item.content.contentSocial.localContentImageUrl = null
                item.content.contentSocial.contentImageUrl = newUrl
            }
        }
        emitter.onNext(true)
        emitter.onComplete()
    }

    /**
     * Failure is emitted as false followed by completion, not as an error, so the stream carries
     * on and subscribers learn of it only from the value.
     */
    override fun onFail(msg: String?) {
        emitter.onNext(false)
        emitter.onComplete()
    }
}
