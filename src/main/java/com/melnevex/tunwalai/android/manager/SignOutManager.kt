/*
 * Signs the user out by clearing cookies, unregistering the Firebase push token, and resetting
 * notification settings and analytics identity. It then wipes user data and restarts the app at
 * its launcher activity. signOut runs the remote and preference steps on the IO dispatcher and
 * reports each failure only to Crashlytics. Once past the user id check, its finally block hands
 * over to doSignOut.
 */
package com.melnevex.tunwalai.android.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.AppLauncherUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SignOutManager : KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val notificationRepository by inject<NotificationRepository>()

    suspend fun signOut(activity: Activity): Unit = withContext(Dispatchers.IO) {
        // Without a stored user id nothing is cleared and doSignOut is not called.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return@withContext

        // Each step has its own try, so a failure in one still lets the later steps run.
        try {
            CookieManager.getInstance().removeAllCookies(null)
        } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }

        // Step: Unregister firebase token
        try {
            // The user id was captured at the start, before any user data is cleared, so it is
            // still available for the unregister call.
            val firebaseToken: String = notificationRepository.currentFirebaseToken
            val tokenBody = TokenBody(
                deviceId = AppConfig.getInstance().deviceIdWithPrefixAndroid,
                token = firebaseToken
            )
            notificationRepository.unregisterFirebaseToken(
                melnevexNumericId = melnevexId,
                tokenBody = tokenBody
            )
        } catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e) }

        try {
            FirebaseAnalytics.getInstance(activity).setUserId(null)
            Util.clearAllNotification(activity)
            SharePrefUtil.setNotificationEnabled(activity, false)
            SharePrefUtil.removeSetTheNotificationBefore(activity)
            SharePrefUtil.removeUseInboxForTheFirstTime(activity)
            SharePrefUtil.setUseNewNotificationFlag(activity, false)
            SharePrefUtil.saveCurrentFirebaseToken(activity, "")
            UserPref.setNotifyUpdateNewStory(activity.applicationContext, melnevexId,false)

            // Remove user from topic subscription.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("announcement")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // In finally, so data is wiped and the app restarts even if a notification step threw.
            doSignOut(activity)
        }
    }

    fun doSignOut(context: Context) {
        // The launcher type is read before clearUserData and before the reset to DEFAULT at the
        // end, so the restart targets the launcher class active at sign-out.
        val type = AppLauncherUtils.Type.getType(AppLauncherUtils.getCurrentLauncherClass())
        Util.clearUserData(context)

        LocalNotificationAlarmManager.cancelPendingIntent(context)

        val intent = Intent(context, type.klass)
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK drops the existing
        // back stack so signed-in screens cannot be returned to.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)

        AppLauncherUtils.setAppLauncher(AppLauncherUtils.Type.DEFAULT)
    }

}
