package com.melnevex.tunwalai.android.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.api.ApiStandInServer
import java.time.Duration

/**
 * Runs the app's start the way Android does: the component the manifest declares for an intent
 * (the launcher, a tunwalai:// link) is resolved through the package manager, built and driven
 * through its lifecycle, and the activity it starts next is built the same way. The API is the
 * stand-in of stubs/standin, serving src/test/resources/api-stand-in.
 */
object StartHarness {

    /** The setting that api.engine.Environment reads the base URL of every service from. */
    const val KEY_API_BASE_URL = "tunwalai.api.baseUrl"

    /**
     * Starts the API stand-in on a free port and points the app's base-URL setting at it. One
     * stand-in serves every test class of a run: API clients that the app builds once (objects
     * such as CampaignAPI) keep the address they were built with.
     */
    fun startApiStandIn(): ApiStandInServer {
        // Android always has a default handler for uncaught exceptions; the JVM has none, and
        // Crashlytics' handler then ends the JVM (System.exit) instead of handing the exception on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                e.printStackTrace()
            }
        }
        val server = shared ?: ApiStandInServer.start(
            ApiStandInServer.classpath(StartHarness::class.java.classLoader!!, "api-stand-in"),
            0,
        ).also { shared = it }
        System.setProperty(KEY_API_BASE_URL, server.baseUrl())
        return server
    }

    /** The stand-in keeps running for the next test class; only the setting is cleared. */
    fun stopApiStandIn(@Suppress("UNUSED_PARAMETER") server: ApiStandInServer?) {
        System.clearProperty(KEY_API_BASE_URL)
    }

    private var shared: ApiStandInServer? = null

    val context: Context
        get() = RuntimeEnvironment.getApplication()

    /**
     * Signs in the user of signed-in-user.json (member m501, numeric id 501) the way the app keeps
     * one after sign-in: Util.saveUserInfo stores it and AppConfig reads it back.
     */
    fun signIn(): UserInfoModel {
        val json = StartHarness::class.java.classLoader!!.getResource("signed-in-user.json")!!.readText()
        val user = HttpManager.defaultGson.fromJson(json, UserInfoModel::class.java)
        Util.saveUserInfo(context, user)
        return user
    }

    /** Signs out as the app does: the stored user is removed. */
    fun signOut() = Util.deleteUserInfo(context)

    /** The launcher's intent, as a home screen sends it. */
    fun launcherIntent(): Intent =
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)

    /**
     * The activity the manifest gives [intent]; for an activity-alias, the activity it targets.
     * Fails when the manifest declares none.
     */
    fun resolve(intent: Intent): Class<out Activity> {
        val info: ActivityInfo = context.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull()
            ?.activityInfo
            ?: error("The manifest declares no activity for $intent")
        val name = info.targetActivity ?: info.name
        @Suppress("UNCHECKED_CAST")
        return Class.forName(name) as Class<out Activity>
    }

    /** Resolves [intent] and runs its activity up to resumed. */
    fun launch(intent: Intent): ActivityController<out Activity> {
        asOneProcess()
        val activityClass = resolve(intent)
        val explicit = Intent(intent).setClassName(context, activityClass.name)
        return Robolectric.buildActivity(activityClass, explicit).setup()
    }

    /**
     * Opens [link] as a tap outside the app does: the manifest's VIEW filter -> ConsiderActivity ->
     * MainActivity with the link, built and resumed (it hands the link on to utils/ActivityNavigate).
     */
    fun openMainWithLink(link: String): Activity {
        val trampoline = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        assertTrue(trampoline is ConsiderActivity)
        val toMain = nextStarted(trampoline)
        assertEquals(MainActivity::class.java.name, toMain?.component?.className)
        assertEquals(link, toMain!!.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL))
        return follow(toMain, MainActivity::class.java).get()
    }

    /**
     * A device runs the app in one process with one Application; Robolectric gives each test its
     * own Application in the same JVM. What the libraries keep in statics from an earlier test
     * (WorkManager, AndroidX's Application for view models, Koin's Compose defaults, Compose's
     * main-thread dispatcher) is pointed at this test's, as a fresh process would have it.
     */
    fun asOneProcess() {
        com.melnevex.tunwalai.android.screens.startWorkManager()
        com.melnevex.tunwalai.android.screens.forgetEarlierApplication()
        com.melnevex.tunwalai.android.screens.forgetEarlierKoinInCompose()
        com.melnevex.tunwalai.android.aichar.composeDispatcherFresh()
    }

    /** The intent [activity] started last, or null. */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Builds the activity [intent] names and runs it up to resumed. */
    fun <T : Activity> follow(intent: Intent, activityClass: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(activityClass, intent).setup()

    /**
     * Runs the main looper, letting background work (requests to the stand-in) post its results,
     * until [done] holds or [timeout] passes. Returns whether [done] held.
     */
    fun idleUntil(timeout: Duration, done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + timeout.toNanos()
        val looper = shadowOf(Looper.getMainLooper())
        while (System.nanoTime() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(50)
        }
        looper.idle()
        return done()
    }
}
