package com.melnevex.tunwalai.android.system

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.firebase.ReceivedFirebaseMessagingService
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * Tapping a pushed inbox notification opens ConsiderActivity, which queues
 * MarkInboxAsReadWorker; the worker marks the entry as read on the server.
 */
@RunWith(RobolectricTestRunner::class)
class InboxReadMarkTest {

    @Before
    fun signIn() {
        // Called before signIn so that the sign-in happens in the single-process setup.
        StartHarness.asOneProcess()
        StartHarness.signIn()
    }

    @After
    fun signOut() = StartHarness.signOut()

    private fun tapNotification(vararg data: Pair<String, String>) {
        // Turns on the app's notification setting before the message arrives.
        SharePrefUtil.setNotificationEnabled(StartHarness.context, true)
        val service = Robolectric.buildService(ReceivedFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("123@fcm.googleapis.com").setMessageId("m1")
        (listOf("title" to "Reward", "message" to "You got 5 keys") + data).forEach { (k, v) -> message.addData(k, v) }
        service.onMessageReceived(message.build())
        // The test looks up the notification by the id "m1".hashCode(), so the service must post
        // it under the hash of the message id set above.
        val shown = shadowOf(StartHarness.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification("m1".hashCode())
        // savedIntent is the intent the PendingIntent would deliver on a tap, and building
        // ConsiderActivity with it plays the tap.
        val tap = shadowOf(shown.contentIntent).savedIntent
        Robolectric.buildActivity(ConsiderActivity::class.java, tap).setup()
    }

    @Test
    fun openingAnInboxNotificationMarksItRead() {
        tapNotification("inboxId" to "77", "inboxType" to "message")
        // The inboxType and inboxId given above appear in this path as message and 77.
        val mark = "POST /app/TUNWALAI_202/user/501/inbox/message/77/markasread -> 200"
        // The mark-as-read request is sent in the background, so idleUntil polls for up to 20
        // seconds; on failure the message lists every recorded request.
        assertTrue(server.requests().toString(), StartHarness.idleUntil(Duration.ofSeconds(20)) { mark in server.requests() })
    }

    companion object {
        private lateinit var server: ApiStandInServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StartHarness.startApiStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartHarness.stopApiStandIn(server)
    }
}
