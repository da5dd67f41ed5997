/*
 * Posts a daily check-in reminder when the alarm broadcast arrives. onReceive stops unless a user
 * id is stored and the user has not checked in today, then posts only within the daytime window.
 * sendNotification registers the high-importance channel on Android O and later and builds a
 * silent notification. It attaches a one-shot PendingIntent that opens ConsiderActivity with the
 * check-in link.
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
import java.time.LocalTime

class DailyCheckInAlarmReceiver : BroadcastReceiver() {
    companion object {
    }

    override fun onReceive(context: Context, intent: Intent) {
        // With no stored user id, no reminder is posted.
        if (UserStorage.getMelnevexIdOrNull().isNullOrEmpty()) return
        if (!UserPref.isCheckedInToday(context)) {
            val timeNow = LocalTime.now()
            val timeStart = LocalTime.of(21, 0)
            // Example: at 10:00 neither test fails, so the reminder is sent. At 22:30 the time is
            // after 21:00, and at 02:00 it is before 03:00, so nothing is sent. Exactly 21:00 and
            // 03:00 both count as inside the window.
            val timeEnd = LocalTime.of(3, 0)

            // notify only between 03:00 and 21:00
            if (!timeNow.isAfter(timeStart) && !timeNow.isBefore(timeEnd)) {
                sendNotification(context)
            }
        }
    }

    fun sendNotification(context: Context) {
        val mNotificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = createPendingIntent(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Daily CheckIn"
            val channel = NotificationChannel(
                "Daily CheckIn",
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
                "Daily CheckIn"
            )
        mBuilder.setSmallIcon(R.drawable.ic_stat_tunwalai)
        mBuilder.setContentTitle(context.getString(R.string.daily_checkin_notification_title))
        mBuilder.setContentText(context.getString(R.string.daily_checkin_notification_text))
        mBuilder.setAutoCancel(true)
        // Silences the notification on versions before O, where the channel does not apply.
        mBuilder.setSound(null)
        mBuilder.setContentIntent(intent)
        // Priority is used only below Android O, where it makes the notification heads-up.
        mBuilder.priority = NotificationCompat.PRIORITY_MAX
        // The fixed id 737 makes a new reminder replace an earlier one instead of stacking.
        mNotificationManager.notify(737, mBuilder.build())
    }

    fun createPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, ConsiderActivity::class.java)
        intent.putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", "tunwalai://dailycheckin")
        // If ConsiderActivity is already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 7315 keeps this PendingIntent apart from the inbox one. FLAG_ONE_SHOT lets
        // the intent be sent only once.
        return PendingIntent.getActivity(
            context,
            7315,
            intent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
    }
}
