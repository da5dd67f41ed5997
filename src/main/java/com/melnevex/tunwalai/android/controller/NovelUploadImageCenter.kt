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

/**
 * Uploads one local image of a novel chapter (an image segment, or a social segment's picture);
 * a file over 256 KB is resized before it is sent, and one under 1 KB is reported as a failure.
 */
class NovelUploadImageCenter(
    private val context: Context,
    private val uriImage: Uri?,
    private var listener: OnUploadImageListener?,
    private val melnevexNumericId: String
) {
    /**
     * Where the image goes; novel chapter images all go to the writer's image upload.
     */
    enum class UploadType {
        NOVEL_CONTENT_IMAGE
    }

    interface OnUploadImageListener {
        fun onFinish(newUrl: String)

        fun onFail(message: String?)
    }

    private var autoResize: AutoResize? = null

    fun upload(uploadType: UploadType) {
        val path = uriImage?.path
        if (path == null) {
            listener?.onFail("local url must not be null")
            return
        }
        val file = File(path)
        val sizeKb = file.length() / 1024
        if (sizeKb <= 0) {
            listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
            return
        }
        if (sizeKb > 256) {
            autoResize = AutoResize(context, arrayListOf(file.path), 1500, false)
            autoResize?.setOnResizeListener(object : AutoResize.OnResizeListener {
                override fun onFail(message: String) {
                    listener?.onFail(message)
                }

                override fun onComplete() {
                    // The resized file is measured again before it is sent.
                    upload(uploadType)
                }
            })
            autoResize?.start()
            return
        }
        val fileBody = file.asRequestBody("image".toMediaTypeOrNull())
        when (uploadType) {
            UploadType.NOVEL_CONTENT_IMAGE -> StoryWriterAPI.uploadImage(
                melnevexNumericId,
                fileBody,
                object : IRequestListener<BaseUploadImageResponseModel> {
                    override fun onComplete(result: BaseUploadImageResponseModel) {
                        listener?.onFinish(result.data?.value ?: "")
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        listener?.onFail(errorInfo.errorMessage)
                    }
                }
            )
        }
    }
}
