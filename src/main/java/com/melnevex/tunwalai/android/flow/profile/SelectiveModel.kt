/*
 * Parcelable title and count pair that can travel in bundles.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectiveModel(
        val title: String,
        val total: Int
) : Parcelable
