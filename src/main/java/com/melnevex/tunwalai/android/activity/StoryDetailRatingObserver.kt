/*
 * Applies a fetched rating result to the story detail screen. It stores the result on the given
 * model, refreshes the rating views and review total, and then updates the adapter's review
 * section; errors are ignored.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util

class StoryDetailRatingObserver(private val storyDetail: StoryDetailModel, private val activity: StoryDetailActivityV3) :
    TunwalaiSingleObserverExperiment<ApiResult<RatingStatsModel>>() {
    override fun onComplete(result: ApiResult<RatingStatsModel>) {
        storyDetail.rating = result.data
        // These views read activity.mStoryDetailModel, not storyDetail, and stay unchanged if that
        // model or its ratingModel is null.
        activity.mStoryDetailModel?.ratingModel?.let {
            activity.binding.txtReviewCount.text = it.rating.toString()
            activity.binding.ratingBar.rating = it.ratingDisplayed
        }
        // A missing model counts as 0 reviews before formatting.
        activity.binding.txtReviewsTotal.text = " (" + Util.getCoolFormat(activity.mStoryDetailModel?.reviewCount
            ?: 0) + " รีวิว)"
        activity.mStoryDetailAdapter.updateReview()
    }

    override fun onError(errorInfo: ErrorInfo) {}
}
