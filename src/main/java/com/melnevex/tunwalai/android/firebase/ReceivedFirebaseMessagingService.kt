/*
 * Turns incoming push messages and token refreshes into device notifications, broadcasts and
 * backend registration. onNewToken hands the token to AppsFlyer and, on a background IO coroutine,
 * registers it with the backend. onMessageReceived drops uninstall-tracking pushes and turns
 * mission pushes into a progress broadcast. Every other push gets its title, text and link filled
 * in from fallbacks, then goes to sendNotification. sendNotification posts a notification with a
 * placeholder avatar at once, then posts an avatar version under the same id. The coroutines in
 * both paths run in one shared scope tied to this service.
 */
package com.melnevex.tunwalai.android.firebase

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.appsflyer.AppsFlyerLib
import com.appsflyer.FirebaseMessagingServiceListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.notification.AnnouncementReceiver
import com.melnevex.tunwalai.android.notification.NotificationAvatarLoader
import com.melnevex.tunwalai.android.notification.NotificationMessagingStyleFactory
import com.melnevex.tunwalai.android.utils.PendingIntentUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class ReceivedFirebaseMessagingService : FirebaseMessagingServiceListener() {

    /**
     * Koin injects these lazily, so each repository is resolved when it is first used, not when
     * the service is created.
     */
    val userRepository: UserRepository by inject()
    val notificationRepository: NotificationRepository by inject()
    val deviceRepository: DeviceRepository by inject()
    /**
     * These four fields hold the values of the most recent push. onMessageReceived overwrites them
     * on every call, and only that method reads them.
     */
    private var message: String = ""
    private var link: String = ""
    private var title: String = ""
    private var body: String = ""

    /**
     * A SupervisorJob means a failed avatar load or token registration does not cancel the other
     * coroutines in the scope.
     */
    private val job = SupervisorJob()
    private val supervisorScope = CoroutineScope(Dispatchers.IO + job)

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        // Exceptions thrown in the coroutine go to Crashlytics instead of crashing the process.
        supervisorScope.launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            // A token equal to the stored one is not registered again. If notifications are off or
            // the user is not authorized, the token is not stored, so a later call with the same
            // token tries again.
            if (notificationRepository.currentFirebaseToken != token && notificationRepository.isNotificationEnabled) {
                if (userRepository.isAuthorized()) {
                    val melnevexId = userRepository.getMelnevexNumericId().toString()
                    val deviceId = deviceRepository.deviceIdWithPrefixAndroid
                    notificationRepository.registerFirebaseToken(
                        melnevexId,
                        TokenBody(deviceId, token)
                    )
                    // This line runs only if registerFirebaseToken returns without throwing. A
                    // failed registration therefore leaves the old token stored, and the next
                    // onNewToken retries it.
                    notificationRepository.currentFirebaseToken = token
                }
            }
        }
    }

    private fun sendNotification(
        title: String,
        messageBody: String,
        link: String,
        remoteMessage: RemoteMessage
    ) {
        val isAnnouncementTunwalai = remoteMessage.from == "/topics/announcement-tunwalai"
        // Pushes from the announcement-tunwalai topic are shown even when the user has turned
        // notifications off; all other pushes stop here.
        if (!notificationRepository.isNotificationEnabled && !isAnnouncementTunwalai) {
            return
        }
        // This broadcast goes out only for pushes that will be shown, before any notification is
        // built.
        sendBroadcast(Intent("action_notification"))
        // The same id is used for both posts below, so the avatar version replaces the placeholder
        // notification instead of adding a second one. It is also the tap's request code, so each
        // notification keeps its own link and inbox id.
        val notificationId = remoteMessage.messageId?.hashCode()
            ?: buildNotificationStableId(title, messageBody, link, remoteMessage.sentTime)
        // A tap on an announcement-topic notification goes to a broadcast receiver, with the text
        // under the EXTRA_MESSAGE key. Other notifications open ConsiderActivity, with the text
        // under "message".
        val pendingIntent = if (remoteMessage.from == "/topics/announcement") {
            val intent = Intent(this, AnnouncementReceiver::class.java).apply {
                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", link)
                putExtra("ConsiderActivity.EXTRA_MESSAGE", messageBody)
                putExtra("inboxId", remoteMessage.data["inboxId"])
                putExtra("inboxType", remoteMessage.data["inboxType"])
            }
            PendingIntent.getBroadcast(this, notificationId, intent, PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT))
        } else {
            val intent = Intent(this, ConsiderActivity::class.java).apply {
                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", link)
                putExtra("inboxId", remoteMessage.data["inboxId"])
                putExtra("inboxType", remoteMessage.data["inboxType"])
                putExtra("message", messageBody)
                // If ConsiderActivity is already in the task, the activities above it are cleared
                // rather than a new copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            PendingIntent.getActivity(this, notificationId, intent, PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT))
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. The old "TUNWALAI" channel id is removed on every
            // push. Creating a channel whose id already exists keeps the existing channel's
            // settings, so the null sound applies when it is first created.
            notificationManager.deleteNotificationChannel("TUNWALAI")
            val notificationChannel = NotificationChannel(
                "TUNWALAI NOTIFICATION",
                "Tunwalai Notification Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Posting right away with the placeholder shows the notification without waiting on the
        // network.
        val notificationBuilder = createNotificationBuilder(
            title,
            messageBody,
            pendingIntent,
            NotificationAvatarLoader.loadPlaceholder(this)
        )
        notificationManager.notify(notificationId, notificationBuilder.build())

        val avatarUrl = remoteMessage.data["avatarUrl"]
        // A missing or blank avatarUrl leaves the placeholder version as the final one.
        if (!avatarUrl.isNullOrBlank()) {
            supervisorScope.launch(
                CoroutineExceptionHandler { _, throwable ->
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            ) {
                // If the loader returns null, the coroutine ends and the placeholder notification
                // stays.
                val avatarBitmap = NotificationAvatarLoader.load(this@ReceivedFirebaseMessagingService, avatarUrl)
                    ?: return@launch
                val enrichedNotificationBuilder = createNotificationBuilder(
                    title,
                    messageBody,
                    pendingIntent,
                    avatarBitmap
                ).setOnlyAlertOnce(true)
                notificationManager.notify(notificationId, enrichedNotificationBuilder.build())
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        Log.i("Tolvan", "data: $data")
        // AppsFlyer uninstall-tracking pushes are silent and produce no notification.
        if (data.containsKey("af-uinstall-tracking")) {
            return
        } else {
            // Mission pushes skip the notification-enabled check, because they only send a
            // broadcast.
            if (data["type"] == "mission") {
                handleMissionNotificationProgress(this,data)
                return
            }
            // Each field falls back in turn. For message the order is data "message", then data
            // "body", then the notification body, then fixed text. For example, data with body "B"
            // and no message gives message "B".
            message = getData(data, "message")
            link = getData(data, "link")
            title = getData(data, "title")
            body = getData(data, "body")

            if (message == "") {
                message = body
            }
            if (message == "") {
                message = remoteMessage.notification?.body ?: "นิยายที่ติดตามมีตอนใหม่แล้วนะ"
            }
            if (link == "") {
                link = remoteMessage.notification?.link?.toString().orEmpty()
            }
            if (link == "")
                link = if (remoteMessage.from == "/topics/announcement") "" else "tunwalai://"
            // A title missing from both the data and the notification becomes the app name.
            if (title == "") {
                title = remoteMessage.notification?.title ?: getString(R.string.app_name)
            }
        }
        sendNotification(title, message, link, remoteMessage)
    }
    /**
     * Progress values are parsed as ints, and missing or non-numeric values become 0, e.g. "3" → 3
     * and "abc" → 0. Title and link can be put as null extras.
     */
    private fun handleMissionNotificationProgress(context: Context, data: Map<String, String>) {
        val link = data["link"]
        val title = data["title"]
        val progressCurrent = data["progressCurrent"]
        val progressTotal = data["progressTotal"]

        val intent = Intent("ACTION_MISSION_PROGRESS").apply {
            putExtra("MISSION_PROGRESS_TITLE", title)
            putExtra("MISSION_PROGRESS_LINK", link)
            putExtra("MISSION_PROGRESS_CURRENT", progressCurrent?.toIntOrNull() ?: 0)
            putExtra("MISSION_PROGRESS_TOTAL", progressTotal?.toIntOrNull() ?: 0)
        }

        context.sendBroadcast(intent)
    }

    /**
     * A missing key and a key with an empty value both give "", which onMessageReceived treats as
     * not supplied.
     */
    private fun getData(data: Map<String, String>, key: String): String {
        return data[key] ?: ""
    }

    /**
     * The placeholder post and the avatar post both use this builder, so they differ only in the
     * bitmap. The large icon is set only when a bitmap is present.
     */
    private fun createNotificationBuilder(
        title: String,
        message: String,
        pendingIntent: PendingIntent,
        avatarBitmap: Bitmap?
    ): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(
            this,
            "TUNWALAI NOTIFICATION"
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(null)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setStyle(
                NotificationMessagingStyleFactory.create(
                    context = this,
                    title = title,
                    message = message,
                    avatarBitmap = avatarBitmap
                )
            )
        if (avatarBitmap != null) {
            notificationBuilder.setLargeIcon(avatarBitmap)
        }
        return notificationBuilder
    }

    // Fallback id when the message has no id; a missing sent time is replaced by the current time.
    private fun buildNotificationStableId(
        title: String,
        message: String,
        link: String,
        sentTime: Long
    ): Int {
        return listOf(
            title,
            message,
            link,
            sentTime.takeIf { it > 0 }?.toString() ?: System.currentTimeMillis().toString()
        )
            .joinToString(separator = "|")
            .hashCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completing the job lets any avatar loads and token registrations still running finish.
        job.complete()
    }

    companion object
}
