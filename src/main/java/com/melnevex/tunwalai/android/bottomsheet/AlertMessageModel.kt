/*
 * Holds the four strings an AlertMessageBottomSheet shows, made Parcelable so the model can travel
 * in a fragment's arguments Bundle.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class AlertMessageModel(
    val headerTitle: String,
    val descTitle: String,
    val cancelText: String,
    val acceptText: String
) : Parcelable
