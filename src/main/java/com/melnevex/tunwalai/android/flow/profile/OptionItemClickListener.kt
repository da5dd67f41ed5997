/*
 * Turns a tap in the profile option bottom sheet into an action on the profile fragment, then
 * closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

internal class OptionItemClickListener(
    private val dialogFragment: OptionListBottomSheetDialogFragment,
    private val fragment: ProfileComposeFragment,
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(which: Int, value: String) {
        // Matches on the displayed localized text, not on the index; a label that matches none of
        // these runs nothing.
        when (value) {
            dialogFragment.getString(R.string.text_share) -> fragment.shareUser()
            dialogFragment.getString(R.string.shared_report) -> fragment.reportUser()
            dialogFragment.getString(R.string.text_unfriend) -> fragment.informBlockUser()
        }
        // Runs after every tap, whether or not it matched.
        dialogFragment.dismiss()
    }
}
