/*
 * Sends a donation to a chapter by handing the parameters to the tip repository on the IO
 * dispatcher and returning the receipt, which may be null.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.DonateToChapterParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipDonationReceipt
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DonateToChapterUseCase constructor(
    private val repository: TipRepository,
) : UseCase<DonateToChapterParams, TipDonationReceipt?>() {
    override suspend fun execute(parameters: DonateToChapterParams): TipDonationReceipt? {
        return withContext(Dispatchers.IO) {
            // The params object is passed whole rather than unpacked into separate arguments.
            repository.donateToChapter(parameters)
        }
    }
}
