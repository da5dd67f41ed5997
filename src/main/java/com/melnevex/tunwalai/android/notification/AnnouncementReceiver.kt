/*
 * Turns an incoming broadcast into a launch of ConsiderActivity, copying the link URL, message,
 * inbox id and inbox type extras across.
 */
package com.melnevex.tunwalai.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity

class AnnouncementReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val mIntent = Intent(context, ConsiderActivity::class.java)
        mIntent.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", intent?.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL"))
        // The message is read under the plain key "message" but stored under the prefixed key that
        // the link URL also uses.
        mIntent.putExtra("ConsiderActivity.EXTRA_MESSAGE", intent?.getStringExtra("message"))
        mIntent.putExtra("inboxId", intent?.getStringExtra("inboxId"))
        mIntent.putExtra("inboxType", intent?.getStringExtra("inboxType"))
        // NEW_TASK is needed because a receiver's context is not an activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context?.startActivity(mIntent)
    }
}
