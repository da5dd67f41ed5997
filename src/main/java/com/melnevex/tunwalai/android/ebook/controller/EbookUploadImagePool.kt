/*
 * Uploads each local image referenced by a list of segments, one at a time, and writes the server
 * URLs back into those segments. start() scans the list once and pushes one upload task per local
 * image onto a stack, then calls next(). Each task's success or failure callback records the image
 * path and calls next() again, so uploads run one after another, starting with the last image
 * pushed. When the stack is empty, the listener gets onCompleteListener if no upload failed, and
 * onFail otherwise.
 */
package com.melnevex.tunwalai.android.ebook.controller

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.utils.AppConfig
import java.util.Stack

class EbookUploadImagePool(
    private val ebookId: String,
    private val ebookChapterId: String,
    private val listData: List<BaseSegment>,
    private val uploadType: EbookUploadImageCenter.UploadType = EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE
) {

    /**
     * Set at the top of start(), before the isStarted check, from the current user's info; the !!
     * throws if there is no user info model, and the value is passed to every upload task.
     */
    lateinit var melnevexNumbericId: String
    /**
     * Makes start() build the task stack only once per pool; a second call refreshes
     * melnevexNumbericId but queues nothing.
     */
    private var isStarted: Boolean = false
    private var listener: OnFinishTaskListener? = null
    /**
     * Last in, first out, so images upload in reverse of their order in listData.
     */
    private var stackTask = Stack<EbookUploadImageCenter>()

    /**
     * Paths from Uri.path of failed uploads; a non-empty list makes next() report onFail, and URIs
     * with no path are recorded in neither list.
     */
    val listFail: MutableList<String> = mutableListOf()
    /**
     * Paths of successful uploads; next() does not consult this list.
     */
    val listSuccess: MutableList<String> = mutableListOf()
    fun setListener(listener: OnFinishTaskListener?) {
        this.listener = listener
    }

    fun start(context: Context) {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        melnevexNumbericId = userInfoModel!!.authorizeModel.melnevexNumericId.orEmpty()
        if (isStarted) {
            return
        } else {
            isStarted = true
            for (segment in listData) {
                if (segment is SegmentImage) {
                    // A segment whose earlier upload succeeded has a null localImagePath and is
                    // skipped here.
                    if (segment.localImagePath?.isNotBlank() == true) {
                        val uri = Uri.parse(segment.localImagePath)
                        stackTask.add(
                            EbookUploadImageCenter(
                                context,
                                ebookId,
                                ebookChapterId,
                                uri,
                                object : EbookUploadImageCenter.OnUploadImageListener {
                                    // The server URL replaces the local path, so a later pool over
                                    // the same list does not upload this image again.
                                    override fun onFinish(newUrl: String) {
                                        segment.imageUrl = newUrl
                                        segment.localImagePath = null
                                        uri.path?.let { listSuccess.add(it) }
                                        next()
                                    }

                                    override fun onFail(message: String?) {
                                        // The local path is kept on failure, so a later pool
                                        // queues the image again.
                                        segment.tempUrl = ""
                                        uri.path?.let { listFail.add(it) }
                                        next()
                                    }

                                    override fun onResizeForImageBase64(byteArray: ByteArray?) {

                                    }

                                },
                                melnevexNumbericId
                            )
                        )
                    }
                } else if (segment is BaseSegmentSocial) {
                    // A social segment can carry two local images, one for the user and one for
                    // the content; each gets its own task, so a segment with both set adds two
                    // tasks.
                    if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl)) {
                        val uri = Uri.parse(segment.contentSocial?.localUserImageUrl)
                        stackTask.add(
                            EbookUploadImageCenter(
                                context,
                                ebookId,
                                ebookChapterId,
                                uri,
                                object : EbookUploadImageCenter.OnUploadImageListener {
                                    override fun onFinish(newUrl: String) {
                                        segment.contentSocial?.userImageUrl = newUrl
                                        segment.contentSocial?.localUserImageUrl = null
                                        uri.path?.let { listSuccess.add(it) }
                                        next()
                                    }

                                    override fun onFail(message: String?) {
                                        segment.contentSocial?.tempUserImageUrl = ""
                                        uri.path?.let { listFail.add(it) }
                                        next()
                                    }

                                    override fun onResizeForImageBase64(byteArray: ByteArray?) {

                                    }

                                },
                                melnevexNumbericId
                            )
                        )
                    }

                    if (!TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)) {
                        val uri = Uri.parse(segment.contentSocial?.localContentImageUrl)
                        stackTask.add(
                            EbookUploadImageCenter(
                                context,
                                ebookId,
                                ebookChapterId,
                                uri,
                                object : EbookUploadImageCenter.OnUploadImageListener {
                                    override fun onFinish(newUrl: String) {
                                        segment.contentSocial?.contentImageUrl = newUrl
                                        segment.contentSocial?.localContentImageUrl = null
                                        uri.path?.let { listSuccess.add(it) }
                                        next()
                                    }

                                    override fun onFail(message: String?) {
                                        segment.contentSocial?.tempContentImageUrl = ""
                                        uri.path?.let { listFail.add(it) }
                                        next()
                                    }

                                    override fun onResizeForImageBase64(byteArray: ByteArray?) {

                                    }

                                },
                                melnevexNumbericId
                            )
                        )
                    }

                }
            }
            // Starts the chain; if nothing was queued, this reports onCompleteListener straight
            // away because listFail is empty.
            next()


        }
    }


    // Uploads the next queued image, or reports the overall result once the queue is empty.
    fun next() {
        // Called once from start() and then from each task's callback, so a new upload begins only
        // after the previous one reports back.
        if (!stackTask.isEmpty()) {
            val pop = stackTask.pop()
            pop.upload(uploadType)
        } else {
            // One failure makes the whole batch report onFail; for example, three images with one
            // failure give onFail even though two succeeded.
            if (listFail.isEmpty()) {
                listener?.onCompleteListener(this)
            } else {
                // With no listener set, the result is dropped.
                listener?.onFail(this)
            }
        }
    }

    /**
     * Both callbacks receive the pool itself, so the caller can read listSuccess and listFail.
     */
    interface OnFinishTaskListener {
        fun onCompleteListener(manager: EbookUploadImagePool)
        fun onFail(manager: EbookUploadImagePool)
    }
}
