/*
 * Request body carrying an amount, which defaults to 0 when it is left out.
 */
package com.melnevex.shared.models.inventory

data class ClaimedInventoryRequestModel(
    val amount: Int = 0
)
