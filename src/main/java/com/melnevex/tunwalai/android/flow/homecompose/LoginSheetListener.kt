/*
 * Handles the login bottom sheet's login callback by starting LoginActivity from that sheet.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import android.content.Intent
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet

class LoginSheetListener(
    val sheet: LoginBottomSheet
) : LoginBottomSheet.Listener {
    override fun login() {
        // requireContext throws if the sheet is no longer attached when login is called.
        sheet.startActivity(Intent(sheet.requireContext(), LoginActivity::class.java))
    }
}
