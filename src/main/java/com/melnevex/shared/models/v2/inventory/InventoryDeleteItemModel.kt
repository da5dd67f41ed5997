/*
 * Gson-mapped amount to delete, nullable and defaulting to one.
 */
package com.melnevex.shared.models.v2.inventory

import com.google.gson.annotations.SerializedName

data class InventoryDeleteItemModel(
        @SerializedName("amount") var amount: Int? = 1
)
