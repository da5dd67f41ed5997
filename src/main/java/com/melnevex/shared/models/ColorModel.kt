/*
 * Parcelable RGB color whose channels all default to 0, so ColorModel() is black; @Parcelize
 * generates the parcel code.
 */
package com.melnevex.shared.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ColorModel(
    val red: Int = 0,
    val green: Int = 0,
    val blue: Int = 0
) : Parcelable
