/*
 * Sends a user's fan board status to the service, then mirrors it into the stored user profile.
 * Storage changes only after that call returns, so an exception from the call leaves storage
 * untouched.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

/**
 * domain layer
 */
class UpdateFanBoardStatusUseCase(
    private val service: FanBoardUserService,
    private val userInfoStorage: UserInfoStorage,
    private val appCode: String = "TUNWALAI_202"
) : FlowUseCase<UpdateFanBoardStatusBody, UpdateFanBoardStatusBody>() {

    override suspend fun execute(params: UpdateFanBoardStatusBody): UpdateFanBoardStatusBody {
        // The status goes as its enum ordinal, so reordering FanBoardStatus changes the value
        // sent.
        service.updateFanBoardStatus(appCode, params.userId, params.status.ordinal)
        val loadUserInfo = userInfoStorage.load()
        // With nothing stored, only the remote update happens; either way the same params come
        // back.
        return loadUserInfo?.let { info ->
            info.userProfileModel.isDisplayFanboard = params.status == FanBoardStatus.SHOW
            userInfoStorage.save(info)
            params
        } ?: params
    }

}
