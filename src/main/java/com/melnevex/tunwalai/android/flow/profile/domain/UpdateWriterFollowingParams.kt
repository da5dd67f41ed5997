/*
 * Carries the user id, the author id and the current following state for a follow toggle.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UpdateWriterFollowingParams(
    val melnevexId: String,
    val authorMelnevexId: String,
    val isFollowing: Boolean
)
