package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository

class GetStoryStatInfoUseCase(
    private val repository: StoryStatInfoRepository
) :
    FlowUseCase<String, StoryStatModel>() {
    override suspend fun execute(params: String): StoryStatModel {
        // The three stat calls run one after another, and nothing here catches. If any one throws
        // or answers nothing, no model is built.
        val storyStatInfo: StoryStatInfo = repository.getStoryStatInfo(params)!!
        val favoriteStatInfo = repository.getStoryFavoriteStat(params)!!
        val reviewStatInfo = repository.getStoryReviewStat(params)!!
        // fav and star come from the favorite and review calls; the other counts come from the
        // story info.
        return StoryStatModel(
            view = storyStatInfo.view,
            like = storyStatInfo.like,
            comments = storyStatInfo.comments,
            chapters = storyStatInfo.chapters,
            favorite = favoriteStatInfo.value,
            reviewRating = reviewStatInfo.rating
        )
    }
}
