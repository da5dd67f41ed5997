/*
 * Builds an event detail page model from two repository calls made in sequence with the same
 * string and number.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.shared.models.writer_challenge.EventDetailPageModel
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class GetEventDetailUseCase(private val writerChallengeRepository: WriterChallengeRepository) {
    suspend fun execute(params: Pair<String, Long>): EventDetailPageModel {
        val eventDetail = writerChallengeRepository.getEventDetail(params.first, params.second)
        // Runs only after the detail call returns, so an exception there skips this call.
        val eventItem = writerChallengeRepository.getEventItem(params.first, params.second)
        // The third constructor argument is always null here.
        return EventDetailPageModel(eventDetail, eventItem, null)
    }
}
