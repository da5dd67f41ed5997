/*
 * Routes a tap in the More menu bottom sheet to the matching view-model action. Options are told
 * apart by their string value, not by the position in which.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Activity

import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment

internal class MoreMenuOptionClickListener(
    private val dialog: MenuListBottomSheetDialogFragment,
    private val activity: ComicDetailComposeActivity
) : MenuListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        // The sheet is dismissed before dispatch, so it closes even when the value matches no
        // branch.
        dialog.dismiss()

        when (value) {
            "ADD_TO_TUNLIST" -> activity.viewModel.onAddToTunListClick()

            "DOWNLOAD" -> activity.viewModel.onDownloadAllClick()

            "REPORT" -> activity.viewModel.onReportClick()

            "DELETE_DOWNLOAD" -> activity.viewModel.onDeleteDownloadedContentClick()

            "START_READING" -> {
                activity.viewModel.onStartReadingOverClick()
                // Only the start-reading-over option also sets RESULT_OK as the activity's result.
                activity.setResult(Activity.RESULT_OK)
            }

            "SHOW_ALL_CHAPTER" -> activity.viewModel.onToggleShowAllChaptersClick()
        }
    }
}
