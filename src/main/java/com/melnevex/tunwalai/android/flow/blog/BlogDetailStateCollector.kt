/*
 * Maps each UIState emitted for the blog detail onto calls on BlogDetailActivity. Data stops the
 * spinner, stores the model on the activity, then fills in the title, the HTML body and the
 * comment count in that order. Error shows a message built from the HTTP failure and closes the
 * screen. Loading shows the spinner, and Idle changes nothing.
 */
package com.melnevex.tunwalai.android.flow.blog

import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.FlowCollector

class BlogDetailStateCollector(
    private val activity: BlogDetailActivity
) : FlowCollector<UIState<BlogDetailModel>> {
    override suspend fun emit(state: UIState<BlogDetailModel>) {
        when (state) {
            is UIState.Data -> {
                activity.showLoading(false)
                // Stored before the setters run, because setCommentCount reads the model to wire
                // the comment click; a null payload ends the screen instead.
                activity.mBlogDetailModel = state.data
                if (activity.mBlogDetailModel == null) {
                    activity.showError()
                    return
                }
                activity.setToolbarTitle(activity.mBlogDetailModel?.name)
                activity.setWebViewDesc(activity.mBlogDetailModel?.getDescription())
                // A missing count falls back to 0L, which shows as "0".
                activity.setCommentCount(activity.mBlogDetailModel?.commentCount ?: 0L)
            }
            is UIState.Error -> {
                activity.showLoading(false)
                Util.showErrorMessage(state.throwable.getHttpErrorMessage())
                activity.finish()
            }
            UIState.Loading -> {
                activity.showLoading(true)
            }
            UIState.Idle -> {
            }
        }
    }
}
