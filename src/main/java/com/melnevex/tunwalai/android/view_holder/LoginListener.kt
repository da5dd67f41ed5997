package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet

/**
 * The login sheet's answer for a chapter or story row tapped while signed out: "login" opens
 * the sign-in screen from the row's context.
 */
class LoginListener(private val viewHolder: RecyclerView.ViewHolder) : LoginBottomSheet.Listener {
    override fun login() {
        val context = viewHolder.itemView.context
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
