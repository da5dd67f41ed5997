/*
 * Claims a special mission by passing both Params fields to the mission repository and returning
 * its Boolean result unchanged.
 */
package com.melnevex.tunwalai.android.activity.event

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.mission.MissionListRepository

class ClaimSpecialMissionUseCase(
    private val missionListRepository: MissionListRepository,
) : FlowUseCase<ClaimSpecialMissionUseCase.Params, Boolean>() {
    data class Params(val melnevexId: String, val eventId: Long)

    override suspend fun execute(params: Params): Boolean {
        return missionListRepository.claimSpecialMission(params.melnevexId, params.eventId)
    }
}
