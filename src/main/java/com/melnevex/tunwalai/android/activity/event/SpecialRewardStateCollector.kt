/*
 * Collects the special-reward claim state for EventDetailActivity. Loading shows the loading
 * dialog, while Data or Error first dismisses it and then either reports success or shows an error
 * bottom sheet with the HTTP error message.
 */
package com.melnevex.tunwalai.android.activity.event

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialRewardStateCollector(
    private val activity: EventDetailActivity
) : FlowCollector<UIState<SpecialMissionModel>> {
    override suspend fun emit(value: UIState<SpecialMissionModel>) {
        when (value) {
            is UIState.Data -> {
                activity.loadingDialog.dismiss()
                // On success the view model is updated first, then the returned mission data goes
                // to the success dialog state.
                activity.viewModel.setSpecialMissionClaimed()
                activity.specialRewardSuccessDialog.value = value.data
            }
            is UIState.Error -> {
                activity.loadingDialog.dismiss()
                ErrorBottomSheetDialogFragment.newInstance(
                    message = value.throwable.getHttpErrorMessage()
                ).show(activity.supportFragmentManager)
            }
            // Idle leaves the dialogs untouched.
            UIState.Idle -> Unit
            UIState.Loading -> activity.loadingDialog.show()
        }
    }
}
