/*
 * Declares the suspend operations for writer challenge and fragment redemption events: listing
 * events, reading one event's detail, missions and items by eventId, claiming a mission reward,
 * and reporting app installation.
 */
package com.melnevex.tunwalai.android.data.repository.writer_challenge

import com.melnevex.shared.models.writer_challenge.EventItemsResponseModel
import com.melnevex.shared.models.writer_challenge.EventResponseModel
import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel

/**
 * Every call except getWriterChallengeEventList is scoped to a member by melnevexNumericId.
 */
interface WriterChallengeRepository {
    suspend fun getWriterChallengeEventList(): List<WriterChallengeEventResponseModel>
    /**
     * Unlike getWriterChallengeEventList, this list is fetched per member.
     */
    suspend fun getFragmentRedemptionEventList(
        melnevexNumericId: String
    ): List<FragmentRedemptionEventResponseModel>

    suspend fun sendIsPintoAppInstalled(
        melnevexNumericId: String
    ): Boolean

    suspend fun getEventDetail(
        melnevexNumericId: String,
        eventId: Long
    ): EventResponseModel

    suspend fun getMissionList(
        melnevexNumericId: String,
        eventId: Long
    ): List<MissionResponseModel>

    /**
     * Keyed by eventTaskId rather than eventId, so the caller passes a mission task's id, not the
     * event's.
     */
    suspend fun claimMissionRewardItem(
        melnevexNumericId: String,
        eventTaskId: Long
    ): Boolean

    suspend fun getEventItem(
        melnevexNumericId: String,
        eventId: Long
    ): EventItemsResponseModel
}
