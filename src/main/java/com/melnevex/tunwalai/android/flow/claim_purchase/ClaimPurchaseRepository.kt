/*
 * Declares the suspend operations used by the purchase flow. Two generate a developer payload from
 * a GenerateGooglePayloadRequestModel, one of them for the Melnevex wallet. The other two send a
 * Billing Purchase to be claimed or to recharge the wallet, and every operation returns a Result.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.inapp.GenerateGooglePayloadRequestModel
import com.melnevex.tunwalai.android.common.Result

interface ClaimPurchaseRepository {
    suspend fun generateDeveloperPayload(requestInfo: GenerateGooglePayloadRequestModel): Result<String?>
    suspend fun generateDeveloperPayloadMelnevexWallet(requestInfo: GenerateGooglePayloadRequestModel): Result<String?>
    suspend fun claimPurchase(purchase: Purchase): Result<ClaimPurchaseResponse?>
    suspend fun rechargeMelnevexWallet(purchase: Purchase): Result<ClaimPurchaseResponse?>
}
