package com.melnevex.tunwalai.android.flow.profile_frame

import com.melnevex.tunwalai.android.common.Result

/**
 * Sets the user's profile frame and badge together; a null id clears that asset.
 */
interface UpdateFrameBadgeRepository {

    suspend fun execute(melnevexId: String, frameId: Long?, badgeId: Long?): Result<Unit>
}
