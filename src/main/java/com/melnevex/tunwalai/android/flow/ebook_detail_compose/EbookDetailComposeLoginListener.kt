/*
 * Opens the login screen when the login bottom sheet asks for it, starting LoginActivity from the
 * sheet with the activity as the Intent context.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import android.content.Intent
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet

internal class EbookDetailComposeLoginListener(
    private val sheet: LoginBottomSheet,
    private val activity: EbookDetailComposeActivity,
) : LoginBottomSheet.Listener {
    override fun login() {
        sheet.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
