/*
 * Wraps the member API's owned-frame request in a cold flow. Nothing is fetched until the flow is
 * collected, and each new collection sends the request again. It follows the same Loading, Success
 * or Error order as the badge repository.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Emits Loading, then the owned frames as Success, or what the request threw as Error.
 */
class OwnedProfileFrameRepositoryImpl(
    private val memberApiService: MemberApiService
) : OwnedProfileFrameRepository {

    /**
     * Nothing here suspends; the suspend modifier only matches the interface.
     */
    override suspend fun execute(melnevexId: String): Flow<Result<List<OwnedProfileFrameModel>>> {
        return flow<Result<List<OwnedProfileFrameModel>>> {
            emit(Result.Loading)
            // Loading is emitted before the request starts, so a failed request reaches collectors
            // as Loading followed by Error.
            emit(Result.Success(memberApiService.getOwnedProfileFrameList(melnevexId).data.items))
        }.catch { throwable ->
            emit(Result.Error(throwable))
        }
    }
}
