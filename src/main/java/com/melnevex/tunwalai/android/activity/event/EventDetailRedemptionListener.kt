/*
 * Handles redemption outcomes for EventDetailActivity. An error opens an error bottom sheet on the
 * activity's fragment manager. A successful claim fills the activity's dialog fields and raises
 * the claim dialog. It then asks the view model to refresh the event detail.
 */
package com.melnevex.tunwalai.android.activity.event

import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.UserStorage

class EventDetailRedemptionListener(private val activity: EventDetailActivity) : RedemptionBottomSheetListener {
    override fun openErrorDialog(errorMessage: String) {
        val errorBottomSheetDialogFragment: ErrorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
        errorBottomSheetDialogFragment.show(activity.supportFragmentManager)
    }

    override fun openClaimRewardDialog(title: String, imageUrl: String, amount: Int) {
        activity.claimDialogTitle = "แลกรับของรางวัลสำเร็จ"
        activity.dialogTitle.value = title
        activity.dialogImageUrl.value = imageUrl
        // The amount is kept as text, so 5 becomes "5".
        activity.dialogAmount.value = amount.toString()
        activity.showDialog.value = true

        // A missing Melnevex id is sent as an empty string and a missing event_id extra as -1; the
        // completion callback does nothing.
        activity.viewModel.updateEventDetailEvent(UserStorage.getMelnevexId() ?: "", activity.intent.getLongExtra("event_id", -1L)) {

        }
    }
}
