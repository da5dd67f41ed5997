/*
 * Loads a user's published stories as a paged list. The id string is passed straight to
 * ProfileRepository.getPublishedNovel, with no cursor or header value given.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetStoryProfileUseCase(private val profileRepository: ProfileRepository) :
    FlowUseCase<String, PagedListModel<ProfileStoryInfo>>() {
    override suspend fun execute(params: String): PagedListModel<ProfileStoryInfo> {
        return profileRepository.getPublishedNovel(params)
    }
}
