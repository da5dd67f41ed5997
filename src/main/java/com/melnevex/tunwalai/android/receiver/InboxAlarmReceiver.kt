/*
 * Posts an inbox reminder when the alarm broadcast arrives. It posts only when a user id is stored
 * and UserPref reports an item in the inbox, with no time window. The notification is built the
 * same way as the daily check-in one, but on its own channel and with its own id. Tapping it opens
 * ConsiderActivity with the inbox link through a one-shot PendingIntent.
 */
package com.melnevex.tunwalai.android.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

class InboxAlarmReceiver : BroadcastReceiver() {
    companion object {
    }

    override fun onReceive(context: Context, intent: Intent) {
        // With no stored user id, no reminder is posted.
        if (UserStorage.getMelnevexIdOrNull().isNullOrEmpty()) return

        // Nothing is posted when the inbox is empty.
        if (UserPref.hasItemInbox(context)) {
            sendNotification(context)
        }
    }

    fun sendNotification(context: Context) {
        val mNotificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = createPendingIntent(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Inbox Notification"
            val channel = NotificationChannel(
                "Inbox Notification",
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
            // Once the channel exists, creating it again does not change its sound or importance,
            // so changing these needs a new channel id.
            channel.setSound(null, null)
            mNotificationManager.createNotificationChannel(
                channel
            )
        }
        val mBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                context,
                "Inbox Notification"
            )
        mBuilder.setSmallIcon(R.drawable.ic_stat_tunwalai)
        mBuilder.setContentTitle(context.getString(R.string.inbox_notification_title))
        mBuilder.setContentText(context.getString(R.string.inbox_notification_text))
        mBuilder.setAutoCancel(true)
        // Silences the notification below Android O, where the channel setting does not apply.
        mBuilder.setSound(null)
        mBuilder.setContentIntent(intent)
        mBuilder.priority = NotificationCompat.PRIORITY_MAX
        // The fixed id 726 replaces any earlier inbox reminder and stays apart from the check-in
        // one.
        mNotificationManager.notify(726, mBuilder.build())
    }

    fun createPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, ConsiderActivity::class.java)
        intent.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", "tunwalai://inbox/iteminbox")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 2675 keeps this PendingIntent from overwriting the check-in one.
        // FLAG_ONE_SHOT allows a single send.
        return PendingIntent.getActivity(
            context,
            2675,
            intent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
    }
}
