/*
 * Carries the three auto-purchase flags as a Parcelable, so they can travel in the bottom sheet's
 * argument bundle.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class AutoPurchaseBottomSheetModel(
    val isEnabled: Boolean,
    val isCoinEnabled: Boolean,
    val isKeyEnabled: Boolean
) : Parcelable
