/*
 * Requests a password reset through the account API, passing the string parameter unchanged and
 * returning the ApiResult it gives back.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class ResetPasswordUseCase(private val obAccountAPI: OBAccountApiRetro) :
    FlowUseCase<String, ApiResult<BooleanModel>>() {
    override suspend fun execute(params: String): ApiResult<BooleanModel> {
        // Nothing is validated or mapped here.
        return obAccountAPI.resetPassword(params)
    }
}
