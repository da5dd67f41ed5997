/*
 * Sends a tap in the profile's overflow bottom sheet to the matching fragment action by comparing
 * the tapped label with localized strings, then closes the sheet.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class MoreMenuOptionClickListener(
    private val dialog: OptionListBottomSheetDialogFragment,
    private val fragment: ProfileFragment
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        // Matching uses the label text, not the position, so which is ignored. A label that
        // matches none of the three strings just dismisses the dialog.
        when (value) {
            dialog.getString(R.string.profile_share_profile) -> {
                fragment.shareUser()
            }
            dialog.getString(R.string.report) -> {
                fragment.reportUser()
            }
            dialog.getString(R.string.common_block) -> {
                fragment.informBlockUser()
            }
        }
        dialog.dismiss()
    }

}
