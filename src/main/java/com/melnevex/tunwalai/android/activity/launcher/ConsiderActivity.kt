/*
 * Entry trampoline with no UI of its own. onCreate logs the active day or night theme to Firebase
 * Analytics and AppsFlyer, queues a background job that marks a notification's inbox entry as
 * read, then resolves a deep link from the launching intent, starts the matching screen and
 * finishes itself. attachBaseContext runs before onCreate and swaps in a context whose night-mode
 * bits follow NightModeUtils, so the theme is fixed before any view exists. The link is gathered
 * from several intent sources in a fixed order, each later source overriding the earlier ones, and
 * its host alone picks the destination.
 */
package com.melnevex.tunwalai.android.activity.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.worker.MarkInboxAsReadWorker
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.ConvertKeyToCoinActivity
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils

/**
 * Open so the launcher subclasses inherit the routing and theme setup unchanged; lint's Registered
 * check is suppressed for this base class.
 */
@SuppressLint("Registered")
@StabilityInferred(parameters = 1)
open class ConsiderActivity : AppCompatActivity() {

    /**
     * Queues a background job that marks the opened notification's inbox entry as read. A
     * non-numeric inbox id becomes null and skips the job. A failing type lookup falls back to
     * Message. The job is also skipped when melnevexNumericId is -1.
     */
    private fun markInboxAsRead(){
        val inboxId = try {
            intent?.getStringExtra(FCM_INBOX_ID)?.toInt()
        }catch (e: Exception){
            null
        }
        val inboxType = try {
             NotificationType.getFromType(intent?.getStringExtra(FCM_INBOX_TYPE))
        }catch (e: Exception){
            NotificationType.Message
        }
        val melnevexId = AppConfig.getInstance().melnevexNumericId
        if (inboxId != null && melnevexId != -1) {
            val inputData = workDataOf(
                "key_melnevex_numeric_id" to melnevexId,
                "key_inbox_id" to inboxId,
                "key_notification_type" to inboxType.id
            )
            val markRead = OneTimeWorkRequestBuilder<MarkInboxAsReadWorker>()
                .addTag("tag_mark_input_as_read")
                .setInputData(inputData)
                .build()
            // APPEND_OR_REPLACE chains onto any pending job with the same unique name, so notifications
            // opened in quick succession are each processed in order and none is replaced.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    "name_mark_inbox_as_read",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    markRead
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chosen string is itself the event name sent to both SDKs, with no parameters.
        val theme = if (NightModeUtils.isNightMode()) "night_theme" else "day_theme"
        FirebaseAnalytics.getInstance(this).logEvent(theme, null)
        AppsFlyerLib.getInstance()
            .logEvent(this, theme, mapOf())

        // Queued before routing, so the read job is enqueued even though this activity finishes
        // right away.
        markInboxAsRead()

        launchMainActivity()
    }

    private fun launchMainActivity() {
        var andLink = intent.getStringExtra(EXTRA_LINK_WEB_URL) ?: ""
        val inboxId = intent.getStringExtra(FCM_INBOX_ID)
        // An inbox id with no explicit web link defaults the route to the inbox screen.
        if (andLink.isEmpty() && !inboxId.isNullOrEmpty()) {
            andLink = "tunwalai://inbox"
        }
        // check link from a view intent
        val intentData = intent.data
        if (intentData != null && intent.action == Intent.ACTION_VIEW)
            andLink = intentData.toString()

        // check get link from extra
        intent.extras?.let { extras ->
            if (extras.containsKey(EXTRA_LINK)) {
                // A present key with a null value still overrides, falling back to the bare
                // scheme, which has no host and so reaches MainActivity.
                andLink = extras.getString(EXTRA_LINK) ?: "tunwalai://"
                intent.extras?.remove(EXTRA_LINK)
            }
            if (extras.containsKey(FCM_LINK)) {
                // Unlike EXTRA_LINK, an empty FCM link is ignored, so earlier sources survive it.
                extras.getString(FCM_LINK)?.let { link ->
                    if (link.isNotEmpty())
                        andLink = link
                }
                intent.extras?.remove(FCM_LINK)
            }
        }

        // An empty string parses to a Uri with a null host, which matches no route below and opens
        // MainActivity.
        val uri = try {
            Uri.parse(andLink)
        }catch (ex : Exception){
            Uri.parse("tunwalai://")
        }

        if(uri.host == "event" && uri.getQueryParameter("id") == "keytocoin"){
            startActivity(Intent(this, ConvertKeyToCoinActivity::class.java))
            finish()
            return
        }

        if(uri.host == "key-to-coin"){
            startActivity(Intent(this, ConvertKeyToCoinActivity::class.java))
            finish()
            return
        }

        if(uri.host=="setting") {
            startActivity(Intent(this, SettingActivity::class.java))
            finish()
            return
        }

        if(uri.host=="inbox"){
            startActivity(Intent(this, NotificationActivity::class.java))
            finish()
            return
        }

        // Fallback for any other host: MainActivity receives the resolved link to handle itself,
        // plus the forwarded message.
        val intent = Intent(this@ConsiderActivity, MainActivity::class.java).apply {
            putExtra(EXTRA_SOURCE,
                if(!inboxId.isNullOrEmpty()){
                    AmplitudeTrackingController.EventSource.NOTIFICATION
                } else {
                    AmplitudeTrackingController.EventSource.EXTERNAL
                }
            )
            putExtra(
                EXTRA_MESSAGE,
                this@ConsiderActivity.intent.getStringExtra(EXTRA_MESSAGE)
            )
            putExtra(
                EXTRA_LINK_WEB_URL,
                andLink
            )
            // CLEAR_TASK with NEW_TASK makes MainActivity the root of a fresh task, discarding
            // whatever sat in it.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setupTheme(newBase))
    }

    /**
     * Sets AppCompat's process-wide default night mode and returns a context whose configuration
     * forces the same night bits, so resources resolve to the matching theme.
     */
    fun setupTheme(baseContext: Context) : Context{
        val configurationOrg: Configuration = baseContext.resources.configuration
        val themId : Int
        if(NightModeUtils.isNightMode()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            themId = Configuration.UI_MODE_NIGHT_YES
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            themId = Configuration.UI_MODE_NIGHT_NO
        }
        val configuration = Configuration(configurationOrg)
        // Clears only the night bits and keeps the UI type bits; e.g. uiMode 0x11 (normal type,
        // night no) with night selected becomes (0x11 and ~0x30) or 0x20 = 0x21.
        configuration.uiMode = (configurationOrg.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or themId
        return  baseContext.createConfigurationContext(configuration)
    }

    companion object {
        const val EXTRA_SOURCE = "extra_source"
        const val EXTRA_MESSAGE: String = "ConsiderActivity.EXTRA_MESSAGE"
        const val EXTRA_LINK: String = "ConsiderActivity.EXTRA_LINK"
        const val EXTRA_LINK_WEB_URL: String = "ConsiderActivity.EXTRA_LINK_WEB_URL"
        /**
         * Inbox id and type feed the read job; the id alone also sets the inbox default link and
         * the NOTIFICATION source.
         */
        const val FCM_INBOX_ID = "inboxId"
        const val FCM_INBOX_TYPE = "inboxType"
        private const val FCM_LINK = "link"
    }
}
