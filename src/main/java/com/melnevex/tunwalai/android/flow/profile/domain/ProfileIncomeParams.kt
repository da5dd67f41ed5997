/*
 * Carries a single UserProfileModel as the input parameter object for income-related profile work.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.UserProfileModel

@StabilityInferred(parameters = 0)
data class ProfileIncomeParams(
    val profile: UserProfileModel
)
