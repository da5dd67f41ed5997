/*
 * Adds a profile's monthly donation income to its ebook sale amount, which it fetches from
 * EbookWriterAPIRetro. The result is a ProfileIncomeResult that holds the total, monthly and ebook
 * figures.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class GetProfileIncomeUseCase(private val service: EbookWriterAPIRetro) : FlowUseCase<ProfileIncomeParams, ProfileIncomeResult?>() {
    override suspend fun execute(params: ProfileIncomeParams): ProfileIncomeResult? {
        // Without an melnevexNumericId, no request is made and a default result is returned.
        val melnevexNumericId = params.profile.melnevexNumericId ?: return ProfileIncomeResult()
        val ebookIncome: Double = withContext(Dispatchers.IO) {
            // blockingGet holds its thread until the response arrives, so the call is kept on the
            // IO dispatcher.
            val result = service.getEbookSaleAmount(melnevexNumericId.toInt()).blockingGet()
            result.data
        }
        val donateStat = params.profile.donateStat
        val monthlyIncome: Double = donateStat?.monthlyIncome ?: 0.0
        // A missing donateStat counts as 0.0. For a monthly income of 120.0 and an ebook income of
        // 30.5, the result is (150.5, 120.0, 30.5).
        return ProfileIncomeResult(monthlyIncome + ebookIncome, monthlyIncome, ebookIncome)
    }
}
