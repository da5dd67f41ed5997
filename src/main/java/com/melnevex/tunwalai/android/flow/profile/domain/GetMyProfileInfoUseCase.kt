/*
 * Fetches the current user's profile from MemberApiService, using ids read from UserStorage. It
 * then writes the returned profile into the cached user info that UserInfoStorage keeps, and
 * returns that profile.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

@StabilityInferred(parameters = 1)
class GetMyProfileInfoUseCase(
    private val memberService: MemberApiService,
    private val userStorage: UserInfoStorage
) : FlowUseCase<Unit, UserProfileModel?>() {

    override suspend fun execute(params: Unit): UserProfileModel? {
        // The Melnevex id is checked first, so when both ids are absent the error names
        // MelnevexNumericId.
        val userMelnevexId = UserStorage.getMelnevexIdOrNull() ?: throw TunwalaiErrorException("MelnevexNumericId not found.")
        val userMemberId = UserStorage.getMemberIdOrNull() ?: throw TunwalaiErrorException("MemberId not found.")
        val result = memberService.getUserProfileByProfileId(
            melnevexNumericId = userMelnevexId,
            profileId = userMemberId
        )
        // If load returns null, nothing is saved, and the fetched profile is still returned.
        userStorage.load()?.apply {
            userProfileModel = result.data
        }?.also { userInfo ->
            userStorage.save(userInfo)
        }
        return result.data
    }
}
