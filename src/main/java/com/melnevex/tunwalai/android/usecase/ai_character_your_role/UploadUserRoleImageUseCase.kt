/*
 * Uploads an image chosen for a user role and returns the string that the presigned upload
 * produces. On the IO dispatcher it first asks the repository for a presigned URL under the
 * user-role subject. It then decodes the image from its content Uri, shrinks it with ImageResizer
 * to at most 900 pixels wide and UPLOAD_STORY_SIZE_LIMIT bytes, and passes the bytes to
 * UploadPresignedImageUseCase.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_your_role

import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ImageResizer

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadUserRoleImageUseCase(
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
    private val imageResizer: ImageResizer
) : UseCase<UploadUserRoleImageParams, String>() {

    override suspend fun execute(parameters: UploadUserRoleImageParams): String =
        withContext(Dispatchers.IO) {
            // The presigned URL is requested before the image is read, so a decode failure happens
            // after that request has already been made.
            val preSignedImageBody = uploadImageRepository.getPresignedUrl(
                melnevexId = parameters.melnevexId,
                subject = UPLOAD_USER_ROLE_TAG
            )
            val imageDataByte = resizeImage(parameters.imageUri)
            uploadPresignedImageUseCase.upload(preSignedImageBody, imageDataByte)
        }

    /**
     * Reads through the content resolver of the Contextor context and blocks on I/O, so callers
     * outside execute should run it off the main thread.
     */
    fun resizeImage(imageUri: Uri): ByteArray {
        val context = Contextor.getInstance().context
        val imageBitmap = try {
            // ImageDecoder exists only from API 28, so older devices use the deprecated MediaStore
            // call instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(context.contentResolver, imageUri)
                )
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
            }
        } catch (e: IOException) {
            // A read failure is rethrown so the upload does not run without image data.
            e.printStackTrace()
            throw e
        }
        // maxByteSize is 2 * 1024 * 1024 = 2,097,152, and maxWidthPixel is 900.
        return imageResizer.resizeBitmap(
            bitmap = imageBitmap,
            maxByteSize = UPLOAD_STORY_SIZE_LIMIT,
            maxWidthPixel = 900
        ).toByteArray()
    }

    companion object {
        private const val UPLOAD_STORY_SIZE_LIMIT = 2 * 1024 * 1024
        /**
         * Sent as the subject when asking for the presigned URL.
         */
        private const val UPLOAD_USER_ROLE_TAG = "user-role"
    }
}
