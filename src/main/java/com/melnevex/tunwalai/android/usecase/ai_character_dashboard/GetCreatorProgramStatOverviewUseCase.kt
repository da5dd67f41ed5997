/*
 * Fetches the creator-program statistics summary for one period on the IO dispatcher and maps it
 * into one overview object. Missing totals become 0 or 0.0, and a missing period falls back to the
 * requested one. The banner is always built, with empty text when the response has none.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatBannerDetailDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatOverviewDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.ProgramPeriodDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCreatorProgramStatOverviewUseCase(
    private val repository: AiCharacterChatRepository,
) : UseCase<GetCreatorProgramStatOverviewUseCase.Params, CreatorProgramStatOverviewDomain>() {

    data class Params(val period: Int)

    override suspend fun execute(parameters: Params): CreatorProgramStatOverviewDomain =
        withContext(Dispatchers.IO) {
            val resp = repository.getCreatorProgramStatOverview(period = parameters.period)
            CreatorProgramStatOverviewDomain(
                updatedAt = resp.updatedAt.parseDateTime(),
                period = resp.period ?: parameters.period,
                periodWindow = ProgramPeriodDomain(
                    startDate = resp.startedAt.parseDate(),
                    endDate = resp.endedAt.parseDate(),
                ),
                characterCount = resp.characterCount ?: 0,
                totalPaidMessageCount = resp.totalPaidMessageCount ?: 0,
                totalUniqPaidUserCount = resp.totalUniqPaidUserCount ?: 0,
                totalEarningThb = resp.totalEarningThb ?: 0.0,
                bannerDetail = CreatorProgramStatBannerDetailDomain(
                    mascotImageUrl = resp.bannerDetail?.mascotImageUrl,
                    title = resp.bannerDetail?.title.orEmpty(),
                    description = resp.bannerDetail?.description.orEmpty(),
                ),
            )
        }
}
