/*
 * Caches in-app price entries. They are bulk-inserted with replace on conflict and looked up by
 * product_id; the lookup gives null when no entry matches.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.shared.models.inapp.InAppPriceModel

@Dao
interface InAppPriceListDao {
    @Query("SELECT * FROM inapp_price_list WHERE product_id = :productId")
    suspend fun getInAppPriceModel(productId: String): InAppPriceModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInAppPriceList(inAppPriceList: MutableList<InAppPriceModel>)
}
