package com.melnevex.tunwalai.android.split.ads

import android.content.Intent
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet

/**
 * The login sheet's answer for an ad row tapped while signed out: "login" opens the sign-in screen
 * from the row's context.
 */
class BindLoginListener(private val viewHolder: ObSpViewHolder) : LoginBottomSheet.Listener {
    override fun login() {
        val context = viewHolder.itemView.context
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
