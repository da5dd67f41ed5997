/*
 * Parcelable claim result of a URL plus rewards, whose item type must also be Parcelable.
 */
package com.melnevex.shared.models.inventory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimedInventoryResponseModel(
    val directUrl: String,
    val rewards: List<InventoryRewardItem>
) : Parcelable
