/*
 * Fetches the creator program status from the repository and maps the response into a domain
 * object, replacing every missing field with a default. Timestamps go through the parseDateTime
 * and parseDate extensions, which fall back to the current time, so a missing start or end date
 * shows up as today.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatusDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatusConditionDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.ProgramPeriodDomain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCreatorProgramStatusUseCase(
    private val repository: AiCharacterChatRepository,
) : UseCase<Unit, CreatorProgramStatusDomain>() {

    /**
     * Takes no input. The repository call and all of the mapping run inside withContext on
     * Dispatchers.IO, so the suspend call does not block the caller's dispatcher.
     */
    override suspend fun execute(parameters: Unit): CreatorProgramStatusDomain =
        withContext(Dispatchers.IO) {
            val response = repository.getCreatorProgramStatus()
            val condition = response.condition
            // A null period becomes 90. A null condition gives isQualified false, isRegisteredKyc
            // false and every count 0, so the screen shows 0 of 0 targets instead of failing.
            CreatorProgramStatusDomain(
                response.updatedAt.parseDateTime(),
                response.bannerImageUrl,
                response.mobileBannerImageUrl,
                response.period ?: 90,
                ProgramPeriodDomain(
                    response.startedAt.parseDate(),
                    response.endedAt.parseDate(),
                ),
                CreatorProgramStatusConditionDomain(
                    condition?.isQualified == true,
                    condition?.newCharacterCount ?: 0,
                    condition?.newCharacterTargetCount ?: 0,
                    condition?.qualifiedCharacterCount ?: 0,
                    condition?.qualifiedCharacterTargetCount ?: 0,
                    condition?.isRegisteredKyc == true,
                    condition?.paidMessageTargetCount ?: 0,
                    condition?.uniqPaidUserTargetCount ?: 0,
                ),
            )
        }
}
