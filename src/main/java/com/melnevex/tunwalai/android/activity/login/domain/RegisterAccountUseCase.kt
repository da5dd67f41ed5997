/*
 * Registers a new account: the request goes unchanged to the account API, and the profile it
 * returns is the result.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.CoreUserProfileModel
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class RegisterAccountUseCase(private val obAccountApi: OBAccountApiRetro) :
    FlowUseCase<RegisterAccountRequest, CoreUserProfileModel>() {
    override suspend fun execute(params: RegisterAccountRequest): CoreUserProfileModel {
        // Errors from the API call are not caught here, so they reach the caller.
        return obAccountApi.registerAccount(params)
    }
}
