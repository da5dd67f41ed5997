/*
 * Uploads one local image for a chat story, passing it through AutoResize at most once per
 * instance. The first upload() call resizes the file when it measures over 256 KB or 0 KB, and the
 * resizer's onComplete calls upload() again. Because resized is now true, the second pass either
 * uploads with StoryWriterAPI.uploadChatImage or reports failure if the file still measures 0 KB.
 * The caller receives the outcome through OnUploadImageListener.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ChatUploadImageCenter(
    private val context: Context,
    private val ookbeenumericId: String,
    private val storyId: Long,
    private val uriImage: Uri?,
    private var listener: OnUploadImageListener?
) {
    private var autoResize: AutoResize? = null
    /**
     * Set before the resize starts and never reset, so a reused instance will not resize on any
     * later call.
     */
    private var resized = false

    interface OnUploadImageListener {
        fun onFinish(newUrl: String)

        fun onFail(message: String?)
    }

    fun upload() {
        if (uriImage == null) {
            listener?.onFail("local url must not be null")
        } else {
            val file = File(uriImage.path)
            val valueSize = (file.length() / 1024).toString().toInt()
            // A 0 KB file gets one resize attempt here instead of failing at once. For example, a
            // 300 KB file or a 0 KB file resizes first, while a 200 KB file uploads straight away.
            if (!resized && (valueSize > 256 || valueSize <= 0)) {
                resized = true
                val fileNameList = ArrayList<String>()
                fileNameList.add(file.path)
                autoResize = AutoResize(context, fileNameList, 1500, false)
                autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
                    override fun onFail(message: String) {
                        listener?.onFail(message)
                    }

                    override fun onComplete() {
                        // After resizing, upload() measures the file again and sends it without resizing again.
                        upload()
                    }
                })
                autoResize?.start()
            } else {
                // Reached on the pass after a resize, or when no resize was needed; a file that is
                // still missing or under 1 KB fails here.
                if (valueSize <= 0) {
                    listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
                    return
                }

                // The response's data.value becomes the new URL; when data or value is null,
                // onFinish receives an empty string instead.
                val fileBody = file.asRequestBody("image".toMediaTypeOrNull())
                StoryWriterAPI.uploadChatImage(
                    ookbeenumericId,
                    storyId,
                    fileBody,
                    object : IRequestListener<BaseUploadImageResponseModel> {
                        override fun onComplete(result: BaseUploadImageResponseModel) {
                            listener?.onFinish(result.data?.value ?: "")
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            listener?.onFail(errorInfo.errorMessage)
                        }

                    })
            }
        }
    }
}
