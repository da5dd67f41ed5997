/*
 * Loads one page of a user's published stories. It passes the id, an optional cursor and an
 * optional header value through to ProfileRepository.getPublishedNovel.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetStoryProfileWithCursorUseCase(
    private val profileRepository: ProfileRepository,
) : FlowUseCase<GetStoryProfileWithCursorUseCase.Params, PagedListModel<ProfileStoryInfo>>() {

    data class Params(
        val melnevexId: String,
        val cursor: String? = null,
        val forceAiContentAllowedHeader: Boolean = false,
    )

    override suspend fun execute(params: Params): PagedListModel<ProfileStoryInfo> {
        /**
         * Only true is sent, as the string "true". False becomes null, so no header value is
         * passed.
         */
        val headerValue = params.forceAiContentAllowedHeader.takeIf { it }?.toString()
        return profileRepository.getPublishedNovel(params.melnevexId, params.cursor, headerValue)
    }
}
