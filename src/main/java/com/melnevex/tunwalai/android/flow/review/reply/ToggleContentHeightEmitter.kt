/*
 * Flips a review's spoiler flag by emitting its opposite to the dialog's isShowSpoiledContent, so
 * true emits false.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

class ToggleContentHeightEmitter(
    private val dialog: ReplyReviewDialog,
    private val model: ReviewInfoDisplayedModel
) {
    suspend operator fun invoke() {
        dialog.isShowSpoiledContent.emit(!model.isShowSpoilContent)
    }
}
