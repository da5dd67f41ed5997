/*
 * Closes the edit screen when the user confirms the data-loading error sheet.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

class FetchApiErrorListener(
    private val activity: EditStoryDetailActivity
) : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
    override fun onClick() {
        activity.finish()
    }
}
