/*
 * Signs a user in with email and password, then completes the account: it stores the authorization
 * result, registers the member account, marks the stored user as not banned, records activation
 * and attaches the profile before saving again. Storage is written first because that stored copy
 * is reloaded and extended afterwards. Any failure, including a null numeric id, deletes the
 * stored user and rethrows.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

import retrofit2.HttpException

class SignInWithEmailPasswordUseCase(
    private val obAccountAPI: OBAccountApiRetro,
    private val userApi: UserApiService,
    private val memberApi: MemberApiService,
    private val storage: UserInfoStorage
) : FlowUseCase<SignInWithEmailPasswordParams, UserInfoModel>() {

    override suspend fun execute(params: SignInWithEmailPasswordParams): UserInfoModel {
        try {
            val authorizeModel = obAccountAPI.getAuthenticationRequest(params.request).data
            storage.save(UserInfoModel(authorizeModel))
            // Term acceptance is only sent when accepted; otherwise it is left out (null)
            val response =
                memberApi.registerTunwalaiAccount(authorizeModel.melnevexNumericId!!, params.autoAcceptedTerm.takeIf { it })
            // A failed registration response becomes an HttpException so the catch below clears
            // storage.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            // Reloads the copy saved above; the !! throws if load returns null.
            val userInfo = storage.load()!!
            userInfo.setIsNotBan(true)
            userInfo.setIsActivate(checkActivation(authorizeModel.melnevexNumericId!!))
            val userProfile = memberApi.getUserProfile(authorizeModel.melnevexNumericId!!).data
            userInfo.userProfileModel = userProfile
            storage.save(userInfo)
            return userInfo
        } catch (e: Throwable) {
            storage.delete()
            throw e
        }

    }

    /**
     * True only when the activation check reports success.
     */
    private suspend fun checkActivation(melnevexId: String) =
        userApi.checkActivation(melnevexId).data.isSuccess

}
