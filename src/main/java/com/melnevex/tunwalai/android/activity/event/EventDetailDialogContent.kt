/*
 * Draws the event detail screen's Compose dialogs from state held on EventDetailActivity. The
 * claim dialog is shown while showDialog is true, filled from the activity's title, image and
 * amount fields. Each of its dismiss callbacks sets that flag back to false, so the next
 * recomposition removes the dialog. The special reward dialog is shown whenever
 * specialRewardSuccessDialog holds a value, and both of its buttons clear that value to null to
 * hide it.
 */
package com.melnevex.tunwalai.android.activity.event

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.customDciDialog2

internal class EventDetailDialogContent(val activity: EventDetailActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (activity.showDialog.value) {
            // The amount gets an "x " prefix, so a stored "3" is shown as "x 3".
            customDciDialog2(
                title = activity.claimDialogTitle,
                itemTitle = activity.dialogTitle.value,
                imageUrl = activity.dialogImageUrl.value,
                amount = "x ${activity.dialogAmount.value}",
                listener = object : DailyCheckInDialogFragment.CheckInListener {
                    override fun displayBackground() {
                    }

                    // Closing the animation also goes to the inbox, after the dialog is hidden.
                    override fun dismissLottie() {
                        activity.showDialog.value = false
                        activity.navigateToInbox()
                    }

                    override fun dismissDaily() {
                        activity.showDialog.value = false
                    }

                    override fun closeDialog() {
                        activity.showDialog.value = false
                    }

                    override fun onItemClicked(title: String, imageUrl: String) {

                    }
                }
            )
        }

        activity.specialRewardSuccessDialog.value?.let {
            SpecialRewardSuccessDialog(it, onDismissClick = {
                activity.specialRewardSuccessDialog.value = null
            }, onNavigateToInboxClick = {
                activity.specialRewardSuccessDialog.value = null
                activity.navigateToInbox()
            })
        }
    }
}
