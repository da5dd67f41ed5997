/*
 * Profile editing for one user id. In the implementation, the three write calls return flows of
 * Result, while getUserProfile suspends and returns the profile model directly, without any
 * wrapping.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface EditMyProfileRepository {
    suspend fun uploadProfileImage(melnevexId: String, encodedImage: String): Flow<Result<Boolean>>
    suspend fun uploadCoverImage(melnevexId: String, encodedImage: String): Flow<Result<Boolean>>
    suspend fun updateProfile(melnevexId: String, userProfileModel: UserProfileModel): Flow<Result<Boolean>>
    suspend fun getUserProfile(melnevexId: String): UserProfileModel
}
