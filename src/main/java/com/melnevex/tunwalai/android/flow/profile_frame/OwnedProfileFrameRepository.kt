package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the profile frames owned by the given user as a flow of results.
 */
interface OwnedProfileFrameRepository {

    suspend fun execute(melnevexId: String): Flow<Result<List<OwnedProfileFrameModel>>>
}
