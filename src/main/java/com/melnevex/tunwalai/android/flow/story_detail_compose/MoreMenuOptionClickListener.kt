/*
 * Routes a choice from the story detail's more-menu bottom sheet to the matching view model
 * action, closing the sheet first.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Activity

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment

class MoreMenuOptionClickListener(
    val dialog: MenuListBottomSheetDialogFragment,
    val activity: StoryDetailComposeActivity
) : MenuListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        // The sheet is dismissed for every option, including values that match no branch.
        dialog.dismiss()
        val vm = activity.viewModel
        // Matching is on the option's string value, not its position, and unknown values do
        // nothing; only starting to read also sets the activity result to OK.
        when (value) {
            "START_READING" -> { vm.onStartReadingOverClick(); activity.setResult(Activity.RESULT_OK) }
            "ADD_TO_TUNLIST" -> vm.onAddToTunListClick()
            "SHOW_ALL_CHAPTER" -> vm.onToggleShowAllChaptersClick()
            "REPORT" -> vm.onReportClick()
            "DOWNLOAD" -> vm.onDownloadAllClick()
            "DELETE_DOWNLOAD" -> vm.onDeleteDownloadedContentClick()
        }
    }
}
