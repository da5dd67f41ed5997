/*
 * Fetches a story's detail information from the catalog API by story id and returns only the
 * response's data payload, running as a flow-based use case.
 */
package com.melnevex.tunwalai.android.usecase.story_detail

import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetStoryDetailInformationUseCase(private val catalogService: CatalogV2ApiRetro) : FlowUseCase<GetStoryDetailInformationUseCase.Params, StoryInfo>() {

    data class Params(val storyId: String)

    override suspend fun execute(params: Params): StoryInfo {
        /**
         * Any other fields on the API response are dropped here, so callers see only the unwrapped
         * story info.
         */
        return catalogService.getInformationStoryDetailAsync(params.storyId).data
    }
}
