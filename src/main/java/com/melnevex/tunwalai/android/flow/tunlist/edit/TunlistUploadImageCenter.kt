/*
 * Uploads one local image by HTTP PUT to a given URL and reports the result through
 * OnUploadImageListener. upload first checks the image Uri and the target URL. A file of 1 to 256
 * KB is read whole into memory by readBytesFromFile and sent with OkHttp asynchronously. A larger
 * file is passed to AutoResize, and each time resizing completes, upload starts over and checks
 * the size again. Listener calls from a finished request arrive on OkHttp's background thread.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.content.Context
import android.net.Uri
import com.melnevex.tunwalai.android.controller.AutoResize
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class TunlistUploadImageCenter(
    private val context: Context,
    private val urlUpload: String,
    private val uriImage: Uri?,
    private var listener: OnUploadImageListener?,
) {
    /**
     * Holds the resizer for the current oversized pass; each such pass replaces it with a new
     * instance.
     */
    var autoResize: AutoResize? = null

    fun upload() {
        if (uriImage != null) {
            if (urlUpload.isNotEmpty()) {
                // Only the Uri's path is used, read as a file-system path.
                val fileSize = File(uriImage.path)
                // Integer division truncates: a 1,023-byte file gives 0 KB and fails below, while
                // a 263,167-byte file gives 256 KB and is still uploaded directly.
                val fileSizeInKB: Int = (fileSize.length() / 1024).toString().toInt()
                // Only files from 1 to 256 KB are uploaded directly. A smaller one is reported as a
                // failure; a larger one goes through AutoResize first.
                if (fileSizeInKB <= 256) {
                    // File.length returns 0 for a file that does not exist, so a missing file also
                    // fails here.
                    if (fileSizeInKB <= 0) {
                        listener?.onFail("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
                        return
                    }
                    val urlLocal: String = fileSize.path
                    val byteArrayOfImage: ByteArray? = readBytesFromFile(urlLocal)
                    if (byteArrayOfImage != null) {
                        val client = OkHttpClient()
                        // toMediaTypeOrNull returns null for a string without a type/subtype pair,
                        // such as "image".
                        val body: RequestBody = byteArrayOfImage.toRequestBody(
                            "image".toMediaTypeOrNull(), 0, byteArrayOfImage.size
                        )
                        val request: Request = Request.Builder().url(urlUpload).put(body).build()
                        // enqueue returns at once; the result arrives later through this callback.
                        client.newCall(request).enqueue(object : Callback {
                            override fun onResponse(call: Call, response: Response) {
                                // OkHttp calls onResponse for any HTTP status, on its own
                                // background thread; an error status is a failure. The reported
                                // URL is urlUpload, not a value from the response.
                                response.use {
                                    if (it.isSuccessful) listener?.onFinish(urlUpload) else listener?.onFail(null)
                                }
                            }
                            // Covers network-level errors such as a refused connection or a
                            // timeout; the message can be null.
                            override fun onFailure(call: Call, e: IOException) {
                                listener?.onFail(e.message)
                            }
                        })
                    }
                } else {
                    // Image is outside the accepted size range; resize it and retry the upload.
                    val list = ArrayList<String>()
                    list.add(fileSize.path)
                    // The single path is wrapped in a list because AutoResize takes a list of
                    // paths.
                    autoResize = AutoResize(context, list, 1500, false)
                    autoResize!!.setOnResizeListener(object : AutoResize.OnResizeListener {
                        override fun onFail(message: String?) {
                            listener?.onFail(message)
                        }

                        override fun onComplete() {
                            // Re-enters upload from the top, so the size check runs again on the
                            // file at uriImage's path.
                            upload()
                        }
                    })
                    autoResize?.start()
                }
            } else {
                // Reached when urlUpload is empty; its non-null type rules out null.
                listener?.onFail("uplaod url must not be null")
            }
        } else {
            listener?.onFail("local url must not be null")
        }
    }

    /**
     * Sizes the array from File.length and fills it with one read call. An IOException is printed,
     * not rethrown. The result is null only if the exception came before the array was allocated;
     * otherwise the allocated array is returned.
     */
    fun readBytesFromFile(filePath: String): ByteArray? {
        var fileInputStream: FileInputStream? = null
        var bytesArray: ByteArray? = null
        try {
            val file = File(filePath)
            bytesArray = ByteArray(file.length().toInt())

            //read file into bytes[]
            fileInputStream = FileInputStream(file)
            fileInputStream.read(bytesArray)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing runs whether or not the read failed; an error while closing is only printed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return bytesArray
    }

    companion object

    /**
     * onFinish receives the URL the image was sent to; onFail's message is null when the server
     * answered with an error status.
     */
    interface OnUploadImageListener{
        fun onFinish(newUrl: String)
        fun onFail(message: String?)
    }
}
