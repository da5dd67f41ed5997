/*
 * Handles the result of an e-book update or publish request. Success sends a `publish_ebook`
 * analytics event built from the returned chapter data, then hides the update button and closes
 * the loading overlay. Failure only closes the overlay and makes the button clickable again, so
 * the user can retry.
 */
package com.melnevex.tunwalai.android.activity

import android.view.View
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject

class CheckUpdateEbookListener constructor(val activity: EDitEBookDetailsActivity) : IRequestListener<BaseUpdateChapterInfo> {

    override fun onComplete(result: BaseUpdateChapterInfo) {
        // Missing ids fall back to empty strings, and a missing content type falls back to
        // `novel`, so the event is always built.
        val eBookId = activity.eBookId?.toString() ?: ""
        val userId = UserStorage.getMelnevexIdOrNull() ?: ""
        val groupId = result.data.groupId
        val contentType = result.data.contentType ?: "novel"
        val storyId = result.data.storyId?.toString() ?: ""
        // `toInt()` drops any fraction, so a price of 59.75 is tracked as 59.
        val eBookPrice = result.data.fullPrice.price.toInt()
        val noOfPage = result.data.numberOfPage?.toInt() ?: 0
        // The last argument is always the fixed text `model segment`.
        val event = AmplitudeTrackingController.AmplitudePublishEbook(eBookId, userId, groupId, contentType, storyId, eBookPrice, noOfPage, "model segment")
        AmplitudeTrackingController.trackEvent("publish_ebook", event.toJSONObject())

        activity.binding.btnUpdateEbook.isClickable = true
        activity.binding.btnUpdateEbook.visibility = View.GONE
        activity.translucentLoading.dismiss()
    }

    override fun onError(errorInfo: ErrorInfo) {
        activity.translucentLoading.dismiss()
        activity.binding.btnUpdateEbook.isClickable = true
    }
}
