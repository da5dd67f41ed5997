/*
 * Holds the single member id string passed as use case input.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class GetProfileInfoParams(val memberId: String)
