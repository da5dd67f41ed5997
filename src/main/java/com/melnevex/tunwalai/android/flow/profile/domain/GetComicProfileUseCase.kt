/*
 * Returns the paged comic list that ProfileRepository.getPublishedComic yields for the string
 * parameter, with no extra mapping.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

@StabilityInferred(parameters = 0)
class GetComicProfileUseCase(
    private val profileRepository: ProfileRepository
) : FlowUseCase<String, PagedListModel<ProfileComicInfo>>() {

    /**
     * Unlike the ebook use case, no dispatcher switch happens here, so the thread choice is left
     * to the repository.
     */
    override suspend fun execute(params: String): PagedListModel<ProfileComicInfo> {
        return profileRepository.getPublishedComic(params)
    }

}
