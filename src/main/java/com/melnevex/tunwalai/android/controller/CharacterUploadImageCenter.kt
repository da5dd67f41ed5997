/*
 * Uploads one local image as a story character picture, shrinking it first when it is over 256 KB.
 * upload() measures the file and, if it is large, hands it to AutoResize. The resizer's onComplete
 * calls upload() again, which measures the file once more; otherwise the file is sent with
 * StoryWriterAPI.uploadCharacterImage. The caller receives the outcome through
 * OnUploadImageListener: onFinish with the returned URL, or onFail with a message.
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

class CharacterUploadImageCenter(
    private val context: Context,
    private val uriImage: Uri?,
    private val ookbeenumericId: String,
    private val storyId: Long,
    private var listener: OnUploadImageListener?
) {

    /**
     * Kept between passes; each pass that resizes replaces it with a new resizer.
     */
    private var autoResize: AutoResize? = null

    interface OnUploadImageListener {
        fun onFinish(newUrl: String)

        fun onFail(message: String?)
    }

    fun upload() {
        if (uriImage == null) {
            listener?.onFail("local url must not be null")
        } else {
            // Only the Uri's path is used to locate the file.
            val file = File(uriImage.path)
            // Size in whole KB, truncated: 300000 bytes gives 292. A file under 1024 bytes, or one
            // that does not exist, gives 0 and is reported as a failure.
            val valueSize = (file.length() / 1024).toString().toInt()
            // No flag limits the number of resizes, so every pass that measures over 256 KB
            // resizes again. The upload happens only once a pass measures between 1 and 256 KB.
            if (valueSize > 256) {
                val fileNameList = ArrayList<String>()
                fileNameList.add(file.path)
                autoResize = AutoResize(context, fileNameList, 1500, false)
                autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
                    override fun onFail(message: String) {
                        listener?.onFail(message)
                    }

                    override fun onComplete() {
                        upload()
                    }
                })
                autoResize?.start()
            } else {
                if (valueSize <= 0) {
                    listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
                    return
                }

                // Sends the raw file bytes with the media type "image". The response's data.value
                // becomes the new URL; when data or value is null, onFinish receives an empty
                // string instead.
                val fileBody = file.asRequestBody("image".toMediaTypeOrNull())
                StoryWriterAPI.uploadCharacterImage(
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
