/*
 * Defines the contract for fetching a user's price list by numeric id.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.pricelist.UserPriceListResponse

interface UserPriceListRepository {
    suspend fun getUserPriceList(melnevexNumericId: String): UserPriceListResponse
}
