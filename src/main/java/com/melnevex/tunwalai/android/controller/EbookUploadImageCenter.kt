package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.net.Uri
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads one local image of an e-book: its cover, or an image of a chapter's content. A file
 * over 256 KB is resized before it is used, and one under 1 KB is reported as a failure. A
 * cover for a book not yet created is not sent here: its resized bytes go back through
 * onResizeForImageBase64, for the caller to put in the create request.
 */
class EbookUploadImageCenter(
    private val context: Context,
    private val ebookId: String,
    private val ebookChapterId: String?,
    private val uriImage: Uri?,
    private var listener: OnUploadImageListener?,
    private val melnevexNumericId: String?
) {
    /**
     * EBOOK_COVER replaces the cover of an existing book; CREATE_EBOOK_COVER only resizes;
     * EBOOK_CONTENT_IMAGE goes to a chapter that exists on the server, and
     * EBOOK_CONTENT_IMAGE_FIRST_CREATE to one still to be created.
     */
    enum class UploadType {
        EBOOK_COVER,
        CREATE_EBOOK_COVER,
        EBOOK_CONTENT_IMAGE,
        EBOOK_CONTENT_IMAGE_FIRST_CREATE
    }

    interface OnUploadImageListener {
        fun onFinish(newUrl: String)

        fun onFail(message: String?)

        fun onResizeForImageBase64(byteArray: ByteArray?)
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
                    // The resized file is measured again before it is used.
                    upload(uploadType)
                }
            })
            autoResize?.start()
            return
        }
        if (uploadType == UploadType.CREATE_EBOOK_COVER) {
            listener?.onResizeForImageBase64(file.readBytes())
            return
        }
        // Every upload is made for the signed-in writer.
        if (melnevexNumericId == null) {
            listener?.onFail("user must be signed in")
            return
        }
        val fileBody = file.asRequestBody("image".toMediaTypeOrNull())
        // Content images answer with the stored path, which the chapter's segments keep; the
        // reader maps it to a URL through the chapter's image list.
        val contentListener = object : IRequestListener<CoreSingleImageEbookInfo> {
            override fun onComplete(result: CoreSingleImageEbookInfo) {
                listener?.onFinish(result.data.path)
            }

            override fun onError(errorInfo: ErrorInfo) {
                listener?.onFail(errorInfo.errorMessage)
            }
        }
        when (uploadType) {
            UploadType.EBOOK_COVER -> EbookWriterAPI.instance.uploadImageCover(
                melnevexNumericId,
                ebookId,
                fileBody,
                object : IRequestListener<CoreBooleanModel> {
                    override fun onComplete(result: CoreBooleanModel) {
                        if (result.data.isSuccess) {
                            listener?.onFinish(uriImage.toString())
                        } else {
                            listener?.onFail(result.data.userMessage)
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        listener?.onFail(errorInfo.errorMessage)
                    }
                }
            )

            UploadType.EBOOK_CONTENT_IMAGE -> EbookWriterAPI.instance.uploadImageForEditEbookChapter(
                melnevexNumericId,
                ebookId,
                ebookChapterId ?: "",
                fileBody,
                contentListener
            )

            UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE -> EbookWriterAPI.instance.uploadImageForCreateNewEbookChapter(
                melnevexNumericId,
                ebookId,
                fileBody,
                contentListener
            )

            UploadType.CREATE_EBOOK_COVER -> Unit
        }
    }
}
