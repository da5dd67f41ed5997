/*
 * Decides what happens when an episode has not been purchased: either the fragment starts auto
 * purchasing or the purchase sheet is shown.
 */
package com.melnevex.tunwalai.android.flow.video.player

class NotPurchaseExceptionCoroutine(
    private val fragment: VideoPlayerFragment,
    private val episodeId: Int,
    private val coverImageUrl: String,
    private val episodeIndex: Int
) {

    suspend operator fun invoke() {
        // A null setting counts as off, so the sheet is shown.
        if (fragment.activityViewModels.autoPurchaseEnabled.value == true) {
            fragment.getDetailForAutoPurchasing()
        } else {
            fragment.showPurchaseVideoBottomSheetDialog(
                episodeId,
                coverImageUrl,
                episodeIndex
            )
        }
    }
}
