/*
 * Applies each state of the video detail load to the detail screen. Loading only shows the
 * progress indicator. Data hides it, dismisses the progress dialog, fills the toolbar, title,
 * badges, statistics, tabs and story detail, and may then go straight to the player. Error maps
 * the failure to a message for the error view, and Idle is ignored.
 */
package com.melnevex.tunwalai.android.flow.video

import android.view.View
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal class ObserveUiStateCollector(private val activity: VideoDetailActivity) : FlowCollector<UIState<VideoDetailModel>> {
    override suspend fun emit(uiState: UIState<VideoDetailModel>) {
        when (uiState) {
            is UIState.Loading -> {
                activity.showLoading(true)
            }
            is UIState.Data -> {
                activity.showLoading(false)
                activity.mProgressDialog.dismiss()
                val videoDetailModel = uiState.data
                activity.setSynopsis(videoDetailModel.detailSegment)
                activity.binding.textViewToolbarTitle.text = videoDetailModel.title
                // A null isEnd counts as not ended.
                activity.binding.textViewTitleStory.visibleIsEnd(videoDetailModel.isEnd == true)
                activity.binding.textViewTitleStory.text = videoDetailModel.title
                activity.binding.iconGoldenWriter.visibility =
                        if (videoDetailModel.isGoldMedalWriter) View.VISIBLE else View.GONE
                activity.binding.layoutExclusive.root.gone()
                activity.binding.layoutLeadTime.root.gone()
                activity.setStatisticData(videoDetailModel)
                activity.bindTabSection(videoDetailModel)
                activity.setStoryDetail(videoDetailModel)
                activity.trackAmplitudeViewStoryDetail(videoDetailModel)
                activity.openReaderIfChapterExists()
                // A null episode count opens the filter sheet with a count of 0.
                activity.binding.layoutChapterHeader.buttonStoryFilter.setOnClickListener {
                    activity
                            .openChapterFilterBottomSheetDialog(videoDetailModel.episodeCount?.toInt() ?: 0)
                }
                // The flag is nullable, so only an explicit true redirects. A null chapter id is
                // passed on as null.
                if (activity.autoRedirectToPlayer == true) {
                    activity.viewModel.navigateToVideoPlayer(activity.mChapterID?.toInt())
                }
            }
            is UIState.Error -> {
                activity.showLoading(false)
                val message: String
                // The flag stays true for every failure except HTTP 404 and 403, which get fixed
                // not-found and unavailable messages. Other HTTP codes use the exception's HTTP
                // error message, and non-HTTP errors use their own message or a default one.
                var isHttpError = true
                val e = uiState.throwable
                if (e is HttpException) {
                    when (e.code()) {
                        404 -> {
                            isHttpError = false
                            message = activity.getString(R.string.story_detail_is_not_found)
                        }
                        403 -> {
                            isHttpError = false
                            message = activity.getString(R.string.story_default_unavailable)
                        }
                        else -> message = e.getHttpErrorMessage()
                    }
                } else {
                    message = e.message ?: activity.getString(R.string.default_error_message)
                }
                activity.showStoryErrorUI(message, isHttpError)
            }
            UIState.Idle -> Unit
        }
    }
}
