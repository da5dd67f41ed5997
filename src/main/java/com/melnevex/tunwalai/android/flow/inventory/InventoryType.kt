package com.melnevex.tunwalai.android.flow.inventory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kind of inventory item being claimed; it travels in fragment results and arguments, and
 * decides what the claim-success sheet offers next.
 */
@Parcelize
enum class InventoryType : Parcelable {
    UnlockPredefinedChapter,
    Undefine,
}
