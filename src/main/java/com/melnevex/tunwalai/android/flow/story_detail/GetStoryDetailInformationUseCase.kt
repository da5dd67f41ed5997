/*
 * Fetches a story's detail information from the catalog service by story ID and returns the
 * StoryInfo taken from the response's data field, run through the FlowUseCase base.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetStoryDetailInformationUseCase(
    private val catalogService: CatalogV2ApiRetro
) : FlowUseCase<GetStoryDetailInformationUseCase.Params, StoryInfo>() {

    data class Params(val storyId: String)

    override suspend fun execute(params: Params): StoryInfo {
        return catalogService.getInformationStoryDetailAsync(params.storyId).data
    }
}
