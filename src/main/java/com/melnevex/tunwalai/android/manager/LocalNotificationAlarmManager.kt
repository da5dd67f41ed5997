package com.melnevex.tunwalai.android.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.melnevex.tunwalai.android.receiver.DailyCheckInAlarmReceiver
import com.melnevex.tunwalai.android.receiver.InboxAlarmReceiver
import com.melnevex.tunwalai.android.utils.PendingIntentUtil

/**
 * The local reminders (daily check-in, inbox) are alarms that fire the receivers, set for a
 * signed-in user when the app starts. On sign-out they are cancelled, so a signed-out device keeps
 * no pending reminder.
 */
object LocalNotificationAlarmManager {

    private const val REQUEST_CODE_DAILY_CHECK_IN = 7316
    private const val REQUEST_CODE_INBOX = 7317

    fun setPendingIntent(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        set(context, alarmManager, Intent(context, DailyCheckInAlarmReceiver::class.java), REQUEST_CODE_DAILY_CHECK_IN)
        set(context, alarmManager, Intent(context, InboxAlarmReceiver::class.java), REQUEST_CODE_INBOX)
    }

    private fun set(context: Context, alarmManager: AlarmManager, intent: Intent, requestCode: Int) {
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntentUtil.getFlag(0))
        // Twice a day, from half a day on; setting it again replaces the earlier alarm. The receivers
        // check the hour, today's check-in and the unread count when it fires.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
            AlarmManager.INTERVAL_HALF_DAY,
            pendingIntent
        )
    }

    fun cancelPendingIntent(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        cancel(context, alarmManager, Intent(context, DailyCheckInAlarmReceiver::class.java), REQUEST_CODE_DAILY_CHECK_IN)
        cancel(context, alarmManager, Intent(context, InboxAlarmReceiver::class.java), REQUEST_CODE_INBOX)
    }

    private fun cancel(context: Context, alarmManager: AlarmManager?, intent: Intent, requestCode: Int) {
        // FLAG_NO_CREATE gives null when no such alarm is pending, so nothing is created here.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_NO_CREATE)
        ) ?: return
        alarmManager?.cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
