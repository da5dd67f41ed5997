/*
 * Signs a user in through Facebook and assembles the stored user record. The auth result is saved
 * first, the member account is registered, then the saved record is loaded back, given ban,
 * activation and profile data, and saved again. Storage is the shared state, so the first save
 * must come before the load. Any failure wipes storage and rethrows.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import retrofit2.HttpException

class SignInWithFacebookUseCase(
    private val obAccountAPI: OBAccountApiRetro,
    private val userApi: UserApiService,
    private val memberApi: MemberApiService,
    private val storage: UserInfoStorage
) : FlowUseCase<SignInWithFacebookUseCaseParams, UserInfoModel>() {

    override suspend fun execute(params: SignInWithFacebookUseCaseParams): UserInfoModel {
        try {
            val authResult = obAccountAPI.requestFacebookAuthentication(
                params.request,
                params.autoConnect
            )
            val authModel = authResult.data
            // Save User Info to storage
            storage.save(UserInfoModel(authModel))
            // Register Tunwalai Account
            val register = memberApi.registerTunwalaiAccount(
                authModel.melnevexNumericId!!,
                if (params.autoAcceptedTerm) true else null
            )
            // A failed registration response becomes an HttpException, which the catch below
            // handles like any other failure.
            if (!register.isSuccessful) {
                throw HttpException(register)
            }
            // Reads back the record saved from authModel; the !! throws if that save did not
            // persist.
            val userInfo = storage.load()!!
            userInfo.setIsNotBan(true)
            val isActivate = checkActivation(authModel.melnevexNumericId!!)
            userInfo.setIsActivate(isActivate)
            val userProfileResult = memberApi.getUserProfile(authModel.melnevexNumericId!!)
            userInfo.userProfileModel = userProfileResult.data

            storage.save(userInfo)
            return userInfo
        } catch (e: Throwable) {
            // Clearing storage keeps a partly finished sign-in from leaving a user record behind.
            storage.delete()
            throw e
        }
    }

    private suspend fun checkActivation(melnevexId: String): Boolean {
        val responseData = userApi.checkActivation(melnevexId).data
        return responseData.isSuccess
    }
}
