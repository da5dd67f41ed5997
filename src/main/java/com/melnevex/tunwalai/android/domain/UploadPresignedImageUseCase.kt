/*
 * Turns a picked image into JPEG bytes no wider than 2000 pixels and uploads them with an HTTP PUT
 * to a presigned URL. upload(url, uri) decodes and shrinks the image through resizeImage on the IO
 * dispatcher. It then passes the bytes to upload(url, bytes), which sends them and returns the
 * same URL once the server answers with a success code.
 */
package com.melnevex.tunwalai.android.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.manager.Contextor
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadPresignedImageUseCase {

    suspend fun upload(presignedUrl: String, imageUri: Uri): String = withContext(Dispatchers.IO) {
        val context = Contextor.getInstance().context
        val imageBytes = resizeImage(context, imageUri)
        // A null result from resizeImage becomes a TunwalaiErrorException carrying a user-facing
        // message. A decoding failure instead surfaces as whatever resizeImage throws.
        if (imageBytes == null) {
            throw TunwalaiErrorException("ไฟล์ภาพมีปัญหากรุณาลองใหม่")
        } else {
            upload(presignedUrl, imageBytes)
        }
    }

    suspend fun upload(presignedUrl: String, imageBytes: ByteArray): String = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        // The body is sent as JPEG data.
        val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
        val requestBody: RequestBody = imageBytes.toRequestBody(
            mediaType,
            0,
            imageBytes.size,
        )
        val request = Request.Builder()
            .url(presignedUrl)
            .put(requestBody)
            .build()

        // The response status is checked and the response closed. The presigned URL itself is returned on success.
        FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
            if (!response.isSuccessful) {
                // Any status outside 2xx ends the upload with this IOException, so callers never
                // receive the URL for a failed PUT.
                throw IOException("Upload failed with HTTP ${response.code}")
            }
        }

        presignedUrl
    }

    @Throws(IOException::class)
    fun resizeImage(context: Context?, uri: Uri?): ByteArray? {
        val baos = ByteArrayOutputStream()

        val imageWidth = 2000f
        var bitmap: Bitmap? = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            true -> {
                // Both context and uri are forced non-null here, so a null argument throws
                // NullPointerException rather than returning null.
                val source: ImageDecoder.Source = ImageDecoder.createSource(context!!.contentResolver, uri!!)
                ImageDecoder.decodeBitmap(source)
            }
            else -> {
                MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)
            }
        }

        // The ratio is computed for every image but used only when the width is over 2000. For
        // example, a 1500-pixel-wide image gives 1.33 and is left unscaled.
        val scaled = imageWidth / bitmap!!.width
        // Images wider than imageWidth are scaled down to that width; smaller ones are kept.
        // Example: 4000x3000 becomes 2000x1500.
        if (bitmap.width > imageWidth) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scaled).roundToInt(),
                (bitmap.height * scaled).roundToInt(),
                false,
            )
        }
        var maxWidth = 100
        // Quality 100 is tried first. While the output exceeds 20 MB, the loop compresses again at
        // 100, 90 and so on down to 20, then stops because maxWidth has reached 10, so 20 is the
        // lowest quality ever tried.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, maxWidth, baos)
        while (baos.toByteArray().size > (1024 * 1024 * 20) && (maxWidth > 10)) {
            // Reset the memory stream
            baos.reset()

            // Gradually change compression until image size lower than 20MB
            bitmap?.compress(Bitmap.CompressFormat.JPEG, maxWidth, baos)

            // Lower the quality for the next iteration
            maxWidth -= 10
        }
        return baos.toByteArray()
    }

    companion object
}
