/*
 * One inventory history row whose Gson-read status code selects label text and color resources.
 */
package com.melnevex.shared.models.inventory

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.R

data class InventoryHistoryItemModel(
    val itemId: Int,
    val title: String,
    @SerializedName("status")
    val status: Status = Status.Default,
    val createdAt: String,
    val amount : Int
) {
    enum class Status(@StringRes val textRes: Int, @ColorRes val colorRes: Int) {
        /**
         * Gson reads the JSON status "0" as this constant, and "1" and "2" below likewise.
         */
        @SerializedName("0")
        Expired(R.string.inventory_history_expired_ui, R.color.colorTextGray),

        @SerializedName("1")
        Used(R.string.inventory_history_used_item_ui, R.color.colorTextGreen),

        @SerializedName("2")
        Deleted(R.string.inventory_history_deleted_ui, R.color.colorTextRed),
        /**
         * This constant has no SerializedName, so no numeric code maps here, and its colorRes is 0
         * rather than a color.
         */
        Default(R.string.empty, 0);
    }
}
