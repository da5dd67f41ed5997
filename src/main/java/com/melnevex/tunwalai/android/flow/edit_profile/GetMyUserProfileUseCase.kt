/*
 * Fetches the profile from the repository and, when stored user info exists, saves the fetched
 * profile into it.
 */
package com.melnevex.tunwalai.android.flow.edit_profile

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

class GetMyUserProfileUseCase(
    private val userStorage: UserInfoStorage,
    private val editMyProfileRepository: EditMyProfileRepository
) : FlowUseCase<GetMyUserProfileUseCase.GetMyUserProfileParams, UserProfileModel>() {

    data class GetMyUserProfileParams(val melnevexId: String)

    override suspend fun execute(params: GetMyUserProfileParams): UserProfileModel {
        /**
         * The fetch runs before the load, so if it throws, storage is left unchanged.
         */
        val userModel = editMyProfileRepository.getUserProfile(params.melnevexId)
        val userInfo = userStorage.load()
        /**
         * With no stored info, nothing is saved, but the fetched model is still returned.
         */
        if (userInfo != null) {
            userInfo.userProfileModel = userModel
            userStorage.save(userInfo)
        }
        return userModel
    }
}
