/*
 * Uploads the local images referenced by a list of novel segments one at a time and records which
 * uploads succeeded or failed. start builds one NovelUploadImageCenter task per local image path
 * and pushes each onto a stack, then calls next. Each task's callback writes the result into its
 * segment and calls next again, which chains the uploads. Once the stack is empty, next reports to
 * the listener: onCompleteListener if nothing failed, onFail otherwise.
 */
package com.melnevex.tunwalai.android.novel.controller

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.controller.NovelUploadImageCenter
import com.melnevex.tunwalai.android.controller.NovelUploadImageCenter.UploadType
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.Stack

/**
 * The segments in mListData are changed in place as uploads finish, so callers read the new URLs
 * from the same objects they passed in.
 */
class NovelUploadImagePool(val mListData: List<BaseSegment>, private val uploadType: UploadType = UploadType.NOVEL_CONTENT_IMAGE) {
    /**
     * Makes start a one-shot call, so a second call cannot queue the same images twice.
     */
    private var isStarted = false
    /**
     * Pending uploads are popped last-in first-out. For segments [image A, social B with user and
     * content images], the tasks are pushed A, B-user, B-content and uploaded B-content, B-user,
     * A.
     */
    private var stackTask = Stack<NovelUploadImageCenter>()
    lateinit var melnevexNumericId: String
    var listFail = mutableListOf<String>()
        private set
    var listSuccess = mutableListOf<String>()
        private set
    private var listener: OnFinishTaskListener? = null

    interface OnFinishTaskListener {
        fun onCompleteListener(manager: NovelUploadImagePool)
        fun onFail(manager: NovelUploadImagePool)
    }

    fun setListener(listener: OnFinishTaskListener?) {
        this.listener = listener
    }

    fun start(context: Context) {
        // This runs before the isStarted check, so a repeated start still refreshes the id. The id
        // is read when the tasks are built, so it must be set first; "0" is used when no id is
        // stored.
        this.melnevexNumericId = UserStorage.melnevexId ?: "0"
        if (isStarted) {
            return
        }
        isStarted = true
        // Segments of any other type, and image fields that are null, empty or blank, get no task.
        mListData.forEach { segment ->
            if (segment is SegmentImage) {
                if (!segment.localImagePath.isNullOrBlank()) {
                    val uri = Uri.parse(segment.localImagePath)
                    val center = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            (segment as SegmentImage).imageUrl = newUrl
                            // The local path is cleared only on success. A failed segment keeps
                            // its path and can be uploaded again.
                            segment.localImagePath = null
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            (segment as SegmentImage).tempUrl = "Failed!"
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    stackTask.add(center)
                }
            } else if (segment is BaseSegmentSocial) {
                // A social segment can queue up to two independent tasks, one for the user image
                // and one for the content image.
                if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl)) {
                    val uri = Uri.parse(segment.contentSocial?.localUserImageUrl)
                    val center = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            (segment as BaseSegmentSocial).contentSocial?.userImageUrl = newUrl
                            segment.contentSocial?.localUserImageUrl = null
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            (segment as BaseSegmentSocial).contentSocial?.tempUserImageUrl = ""
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    stackTask.add(center)
                }
                if (!TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)) {
                    val uri = Uri.parse(segment.contentSocial?.localContentImageUrl)
                    val center = NovelUploadImageCenter(context, uri, object : NovelUploadImageCenter.OnUploadImageListener {
                        override fun onFinish(newUrl: String) {
                            (segment as BaseSegmentSocial).contentSocial?.contentImageUrl = newUrl
                            segment.contentSocial?.localContentImageUrl = null
                            uri.path?.let { listSuccess.add(it) }
                            next()
                        }

                        override fun onFail(message: String?) {
                            (segment as BaseSegmentSocial).contentSocial?.tempContentImageUrl = ""
                            uri.path?.let { listFail.add(it) }
                            next()
                        }
                    }, melnevexNumericId)
                    stackTask.add(center)
                }
            }
        }

        // Starts the chain. With no tasks queued, this reports to the listener straight away, so
        // setListener must be called before start.
        next()
    }

    // Uploads the next queued image, or reports the result once the queue is empty
    fun next() {
        if (stackTask.isNotEmpty()) {
            // Only one upload runs at a time, because the next pop happens only from inside an
            // upload callback.
            val center = stackTask.pop()
            center.upload(uploadType)
            return
        } else {
            // A single failure anywhere in the batch sends the whole batch to onFail, even if
            // other uploads succeeded.
            if (listFail.isEmpty()) {
                listener?.onCompleteListener(this)
            } else {
                listener?.onFail(this)
            }
        }
    }
}
