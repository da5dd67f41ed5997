/*
 * Toggles whether the user follows an author by calling the blocking follow or unfollow endpoint
 * on Dispatchers.IO, chosen by the current state.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import android.annotation.SuppressLint

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class UpdateWriterFollowingUseCase(
    private val service: UserApiService
): FlowUseCase<UpdateWriterFollowingParams, Boolean>() {

    @SuppressLint("CheckResult")
    override suspend fun execute(params: UpdateWriterFollowingParams): Boolean {
        return withContext(Dispatchers.IO) {
            // When not yet following, it follows and returns the success flag. When already
            // following, it unfollows and returns the negated flag. The result is the new
            // following state, so a successful unfollow gives false.
            if (!params.isFollowing) {
                service.followAuthorWithMelnevexId(params.melnevexId, params.authorMelnevexId).blockingGet().data?.isSuccess!!
            } else {
                !service.unfollowAuthorWithMelnevexId(params.melnevexId, params.authorMelnevexId).blockingGet().data?.isSuccess!!
            }
        }
    }
}
