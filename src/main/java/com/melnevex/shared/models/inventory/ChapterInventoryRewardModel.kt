/*
 * Parcelable id and title pair that can be passed in a Bundle or Intent.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChapterInventoryRewardModel(
    var id: Int,
    var title: String
) : Parcelable
