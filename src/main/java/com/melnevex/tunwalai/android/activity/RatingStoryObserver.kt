/*
 * Receives rating statistics for a story and refreshes the detail screen's rating views and review
 * total. Errors are ignored, so a failed request leaves the views unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.utils.Util

class RatingStoryObserver(
    private val storyDetail: StoryDetailModel,
    private val activity: ComicDetailActivity
) : TunwalaiSingleObserverExperiment<ApiResult<RatingStatsModel>>() {
    override fun onComplete(result: ApiResult<RatingStatsModel>) {
        storyDetail.rating = result.data
        // The views read ratingModel from the activity's current story model, and show nothing
        // when it is null.
        activity.mStoryDetailModel?.let { storyDetail ->
            val ratingStatsModel = storyDetail.ratingModel
            if (ratingStatsModel != null) {
                activity.binding.txtReviewCount.text = ratingStatsModel.rating.toString()
                activity.binding.ratingBar.rating = ratingStatsModel.ratingDisplayed
            }
        }
        // A null model gives a count of 0, which is formatted inside parentheses before a fixed
        // suffix.
        activity.binding.txtReviewsTotal.text =
            " (" + Util.getCoolFormat(activity.mStoryDetailModel?.reviewCount ?: 0) + " \u0e23\u0e35\u0e27\u0e34\u0e27)"
        activity.mComicDetailAdapter.updateReview()
    }

    override fun onError(errorInfo: ErrorInfo) {}
}
