/*
 * Carries a frame id and a badge id, and either one may be null.
 */
package com.melnevex.shared.models.profile_frame

data class UpdateProfileFrameRequestModel(
    val profileFrameId: Long?,
    val profileBadgeId: Long?
)
