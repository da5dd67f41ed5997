/*
 * Holds three Double income figures, each defaulting to zero, so an empty result needs no
 * arguments.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ProfileIncomeResult(
    val monthlyIncome: Double = .0,
    val novelIncome: Double = .0,
    val ebookIncome: Double = .0
)
