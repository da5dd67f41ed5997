package com.melnevex.tunwalai.android.flow.mission

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class MissionListRepositoryImpl(
	private val memberService: MemberApiService,
	private val campaignService: CampaignApiService
) : MissionListRepository {

	override suspend fun claimSpecialMission(melnevexId: String, eventId: Long): Boolean {
		// The body type is Unit, so only success is reported; there is no response payload.
		return campaignService.claimSpecialMission(melnevexId, eventId).checkSuccessful()
	}
}
