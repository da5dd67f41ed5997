/*
 * Fetches writer-challenge and fragment-redemption data through the campaign API service, and
 * posts mission actions to it. List getters return the response's data.items, detail getters
 * return data itself, and the two action calls return checkSuccessful on the response. No state is
 * kept beyond the injected service, so the calls have no required order.
 */
package com.melnevex.tunwalai.android.data.repository.writer_challenge

import com.melnevex.shared.models.writer_challenge.EventItemsResponseModel
import com.melnevex.shared.models.writer_challenge.EventResponseModel
import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class WriterChallengeRepositoryImpl(
    @JvmField val campaignService: CampaignApiService
) : WriterChallengeRepository {

    override suspend fun getWriterChallengeEventList(): List<WriterChallengeEventResponseModel> {
        // Only this call takes no numeric id; every other call here passes melnevexNumericId
        // through to the service.
        return campaignService.getWriterChallengeEvents().data.items
    }

    override suspend fun getFragmentRedemptionEventList(melnevexNumericId: String): List<FragmentRedemptionEventResponseModel> {
        return campaignService.getFragmentRedemptionEvents(melnevexNumericId = melnevexNumericId).data.items
    }

    /**
     * Missions are looked up by event id, but a reward is claimed by eventTaskId, a separate key.
     */
    override suspend fun getMissionList(melnevexNumericId: String, eventId: Long): List<MissionResponseModel> {
        return campaignService.getMissionList(melnevexNumericId = melnevexNumericId, eventId = eventId).data.items
    }

    override suspend fun getEventDetail(melnevexNumericId: String, eventId: Long): EventResponseModel {
        // Returns the whole data object, not an items list.
        return campaignService.getEventDetail(melnevexNumericId = melnevexNumericId, eventId = eventId).data
    }

    override suspend fun getEventItem(melnevexNumericId: String, eventId: Long): EventItemsResponseModel {
        return campaignService.getEventItems(melnevexNumericId = melnevexNumericId, eventId = eventId).data
    }

    override suspend fun sendIsPintoAppInstalled(melnevexNumericId: String): Boolean {
        // The Boolean comes straight from checkSuccessful, not from a field of the response data.
        return campaignService.sendIsPintoAppInstalled(melnevexNumericId = melnevexNumericId).checkSuccessful()
    }

    override suspend fun claimMissionRewardItem(melnevexNumericId: String, eventTaskId: Long): Boolean {
        return campaignService.claimMissionRewardItem(melnevexNumericId = melnevexNumericId, eventTaskId = eventTaskId).checkSuccessful()
    }
}
