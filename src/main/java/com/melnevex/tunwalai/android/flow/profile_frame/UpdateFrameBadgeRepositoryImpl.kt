/*
 * Sends the frame and badge choice to the member API in one update call and turns the outcome into
 * a Result. Unlike the owned-list repositories, it is a single suspend call with no Loading step.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.UpdateProfileFrameRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import kotlin.coroutines.cancellation.CancellationException

/**
 * A non-2xx answer or a failed request comes back as Result.Error.
 */
class UpdateFrameBadgeRepositoryImpl(
    private val memberApiService: MemberApiService
) : UpdateFrameBadgeRepository {

    override suspend fun execute(melnevexId: String, frameId: Long?, badgeId: Long?): Result<Unit> {
        return try {
            // Both ids go into one request body, so the frame and the badge are always sent
            // together.
            memberApiService.updateProfileFrame(melnevexId, UpdateProfileFrameRequestModel(frameId, badgeId)).checkSuccessful()
            Result.Success(Unit)
        } catch (exception: Exception) {
            // Cancellation is rethrown so that a cancelled caller stops its work instead of
            // receiving an Error result.
            if (exception is CancellationException) throw exception
            Result.Error(exception)
        }
    }
}
