/*
 * Sends edit-profile actions to the repository and returns each outcome as a Flow of Result, so
 * callers always collect one stream. A null profile model or an unreadable image does not throw;
 * it becomes a flow that emits a single Error. Image uploads first pass through encodeImage, which
 * decodes the content uri, resizes it with ImageResizer and Base64-encodes the bytes. Profile
 * reads go through GetMyUserProfileUseCase.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import android.content.Context
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64

import androidx.lifecycle.ViewModel

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.ImageResizer

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class EditMyProfileViewModel(
    private val editMyProfileRepository: EditMyProfileRepository,
    private val getMyUserProfileUseCase: GetMyUserProfileUseCase,
    private val imageResizer: ImageResizer
) : ViewModel() {

    suspend fun updateProfile(
        melnevexId: String,
        userProfileModel: UserProfileModel?
    ): Flow<Result<Boolean>> {
        return when (userProfileModel) {
            // A null model never reaches the repository.
            null -> flowOf(Result.Error(TunwalaiErrorException("UserProfileModel is null")))
            else -> editMyProfileRepository.updateProfile(melnevexId, userProfileModel)
        }
    }

    suspend fun uploadProfileImage(
        context: Context,
        melnevexId: String,
        uri: Uri?
    ): Flow<Result<Boolean>> {
        // An IOException rethrown by encodeImage ends here as an Error flow, and other exceptions
        // propagate. A null uri does not throw, so an empty string is passed on to the repository.
        val encoded = try {
            encodeImage(context, uri)
        } catch (e: IOException) {
            return flowOf(Result.Error(TunwalaiErrorException("Image could not be read")))
        }
        return editMyProfileRepository.uploadProfileImage(melnevexId, encoded)
    }

    suspend fun uploadCoverImage(
        context: Context,
        melnevexId: String,
        uri: Uri?
    ): Flow<Result<Boolean>> {
        // Same handling as the profile upload, with a different repository target.
        val encoded = try {
            encodeImage(context, uri)
        } catch (e: IOException) {
            return flowOf(Result.Error(TunwalaiErrorException("Image could not be read")))
        }
        return editMyProfileRepository.uploadCoverImage(melnevexId, encoded)
    }

    // Decodes the image behind the uri, resizes it and returns it as Base64; empty when there is no uri.
    suspend fun encodeImage(context: Context, uri: Uri?): String {
        // Decoding reads from the content resolver, which blocks, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            if (uri == null) return@withContext ""
            val bitmap = try {
                // ImageDecoder exists only from API 28, so older devices use MediaStore getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(context.contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Rethrown so the upload methods can turn the failure into an Error flow.
                throw e
            }
            Base64.encodeToString(imageResizer.resizeBitmap(bitmap).toByteArray(), Base64.DEFAULT)
        }
    }

    fun getUserProfile(melnevexId: String): Flow<Result<UserProfileModel>> {
        // The use case also copies the fetched profile into stored user info.
        return getMyUserProfileUseCase.invoke(GetMyUserProfileUseCase.GetMyUserProfileParams(melnevexId))
    }
}
