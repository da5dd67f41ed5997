/*
 * Parcelable holder of a single header string, passable through bundles.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderModel(val header: String) : Parcelable
