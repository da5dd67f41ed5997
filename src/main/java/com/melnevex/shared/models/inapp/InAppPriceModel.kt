/*
 * Defines the Room table inapp_price_list, one row per product id, storing a price and a coin
 * amount as Double.
 */
package com.melnevex.shared.models.inapp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inapp_price_list")
data class InAppPriceModel(
        @ColumnInfo(name = "product_id")
        @PrimaryKey val productId: String,
        @ColumnInfo(name = "price")
        val price: Double,
        @ColumnInfo(name = "coin")
        val coin: Double
)
