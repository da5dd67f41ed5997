/*
 * Tests how FCM messages are handled by the app's messaging service. receive checks that the
 * manifest maps the MESSAGING_EVENT action to ReceivedFirebaseMessagingService, creates the
 * service with Robolectric and hands it a RemoteMessage built from data pairs. The tests then read
 * the posted notifications, keyed by the hash of the message id, and follow their tap intents into
 * ConsiderActivity. Each test first sets the notification setting in SharePrefUtil.
 */
package com.melnevex.tunwalai.android.system

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.firebase.ReceivedFirebaseMessagingService
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An FCM message handed to the manifest's messaging service is shown, and its tap, through the manifest, opens the link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val context get() = StartHarness.context
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Each pair becomes one data entry; id defaults to m1, whose notification is then found under
     * "m1".hashCode().
     */
    private fun receive(vararg data: Pair<String, String>, id: String = "m1") {
        // FCM hands a message to the service the manifest gives its MESSAGING_EVENT action.
        val declared = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
        // Fails when the manifest gives the action no service or a different one.
        assertEquals(ReceivedFirebaseMessagingService::class.java.name, declared?.serviceInfo?.name)
        // create runs the service's onCreate before any message is handed over.
        val service = Robolectric.buildService(ReceivedFirebaseMessagingService::class.java).create().get()
        // The builder's argument is the recipient address; only the message id and data are set on
        // it.
        val message = RemoteMessage.Builder("123@fcm.googleapis.com").setMessageId(id)
        data.forEach { (k, v) -> message.addData(k, v) }
        service.onMessageReceived(message.build())
    }

    @Test
    fun messageIsShownAndItsTapOpensTheLinkedScreen() {
        SharePrefUtil.setNotificationEnabled(context, true)
        // Notifications are turned on first; the third test covers the case where they are off.
        receive("title" to "New chapter", "message" to "Chapter 5 is out", "link" to "tunwalai://inbox")

        // The notification id is the message id's hash, so each message id names its own
        // notification.
        val shown = notifications.getNotification("m1".hashCode())
        assertNotNull("no notification shown", shown)
        // Compared with contains, so the given title only has to appear within the shown title.
        assertTrue(shadowOf(shown).contentTitle.toString().contains("New chapter"))
        assertEquals("Chapter 5 is out", shadowOf(shown).contentText.toString())

        // The tap sends the notification's intent; the activity it starts is the one the manifest declares.
        shown.contentIntent.send()
        // Sending the PendingIntent starts the activity on the application, where the shadow
        // records it.
        val tap = shadowOf(context as Application).nextStartedActivity
        assertEquals(ConsiderActivity::class.java.name, tap.component?.className)
        val trampoline = StartHarness.launch(tap).get()
        assertEquals(NotificationActivity::class.java.name, StartHarness.nextStarted(trampoline)?.component?.className)
    }

    @Test
    fun eachNotificationsTapOpensItsOwnLink() {
        SharePrefUtil.setNotificationEnabled(context, true)
        // Two messages with different ids, links and inbox ids give two notifications whose tap
        // intents must stay apart.
        receive("title" to "Inbox", "message" to "m", "link" to "tunwalai://inbox", "inboxId" to "11", id = "m1")
        receive("title" to "Settings", "message" to "m", "link" to "tunwalai://setting", "inboxId" to "12", id = "m2")

        // Reads a notification's wrapped intent without sending it.
        fun tap(id: String) = shadowOf(notifications.getNotification(id.hashCode()).contentIntent).savedIntent
        assertEquals("12", tap("m2").getStringExtra(ConsiderActivity.FCM_INBOX_ID))
        // The second message's link opens the settings screen through the same trampoline.
        val trampoline = Robolectric.buildActivity(ConsiderActivity::class.java, tap("m2")).setup().get()
        assertEquals(SettingActivity::class.java.name, StartHarness.nextStarted(trampoline)?.component?.className)
        // The first notification keeps its own link after the second one was posted.
        assertEquals("tunwalai://inbox", tap("m1").getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
    }

    @Test
    fun nothingIsShownWhenNotificationsAreOffOrForMissionProgress() {
        SharePrefUtil.setNotificationEnabled(context, false)
        // With notifications off, even a plain title and message post nothing.
        receive("title" to "t", "message" to "m")
        assertTrue(notifications.allNotifications.isEmpty())

        SharePrefUtil.setNotificationEnabled(context, true)
        // A mission message posts nothing even with notifications on; the service broadcasts its
        // progress instead.
        receive("type" to "mission", "title" to "Read 3", "progressCurrent" to "2", "progressTotal" to "3")
        assertTrue(notifications.allNotifications.isEmpty())
        // single fails unless exactly one progress broadcast was sent.
        val progress = shadowOf(context as Application).broadcastIntents.single { it.action == "ACTION_MISSION_PROGRESS" }
        // The value 2 comes from progressCurrent; -1 would mean the extra is missing.
        assertEquals(2, progress.getIntExtra("MISSION_PROGRESS_CURRENT", -1))
    }
}
