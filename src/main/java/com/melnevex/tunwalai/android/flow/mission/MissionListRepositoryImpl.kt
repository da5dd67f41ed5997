package com.melnevex.tunwalai.android.flow.mission

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class MissionListRepositoryImpl(
	private val memberService: MemberApiService,
	private val campaignService: CampaignApiService
) : MissionListRepository {

	override suspend fun claimSpecialMission(melnevexId: String, eventId: Long): Boolean {
		// The body type is Any, so only success is reported and the response payload is not used.
		return campaignService.claimSpecialMission(melnevexId, eventId).checkSuccessful<Any>()
	}
}
