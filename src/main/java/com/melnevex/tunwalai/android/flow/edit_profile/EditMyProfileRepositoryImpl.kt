/*
 * Edits a profile through two API services: updates go through userApi and reads through
 * memberApi. Each update is a cold flow that emits Loading first. It then emits Success with the
 * response's isSuccess flag, or Error if building the request or making the call throws. Nothing
 * runs until the flow is collected.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.data.UpdateImageProfileRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateProfileRequestBody
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class EditMyProfileRepositoryImpl(private val userApi: UserApiService, private val memberApi: MemberApiService) : EditMyProfileRepository {
    override suspend fun uploadProfileImage(melnevexId: String, encodedImage: String): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)
        try {
            val requestBody = UpdateImageProfileRequestBody(encodedImage)
            val result = userApi.updateImageProfile(melnevexId, requestBody).data
            // Success(false) can be emitted: a call that completes but whose response reports
            // failure is not turned into Error.
            emit(Result.Success(result.isSuccess))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    /**
     * Same steps as uploadProfileImage, but the encoded image goes to the cover-image endpoint.
     */
    override suspend fun uploadCoverImage(melnevexId: String, encodedImage: String): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)
        try {
            val requestBody = UpdateImageProfileRequestBody(encodedImage)
            val result = userApi.updateCoverImageProfile(melnevexId, requestBody).data
            emit(Result.Success(result.isSuccess))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    override suspend fun updateProfile(melnevexId: String, userProfileModel: UserProfileModel): Flow<Result<Boolean>> = flow {
        emit(Result.Loading)
        try {
            // Built inside the try, so a failure while converting the model is emitted as Error
            // instead of being thrown.
            val requestBody = UpdateProfileRequestBody.create(userProfileModel)
            val result = userApi.updateProfile(melnevexId, requestBody).data
            emit(Result.Success(result.isSuccess))
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }

    /**
     * Not wrapped in Result or try, so network or parsing failures reach the caller as exceptions.
     */
    override suspend fun getUserProfile(melnevexId: String): UserProfileModel {
        return memberApi.getUserProfile(melnevexId).data
    }
}
