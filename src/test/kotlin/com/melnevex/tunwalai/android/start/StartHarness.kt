package com.melnevex.tunwalai.android.start

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.facebook.FacebookSdk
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
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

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
        deviceApps()
        startWorkManager()
        forgetEarlierApplication()
        forgetEarlierKoinInCompose()
        composeDispatcherFresh()
    }

    /**
     * The apps of the device that the app hands intents to: a browser (web links, the payment gateways' pages), the
     * system's photo picker and its share sheet; no app store (billing finds none either). Robolectric's package
     * manager has none of them, and every started activity is checked against it (BetweenTests.kt), as a device does.
     */
    private fun deviceApps() {
        val packages = shadowOf(context.packageManager)
        fun app(component: ComponentName, filter: IntentFilter) {
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        app(ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        app(ComponentName("com.android.providers.media", "com.android.providers.media.photopicker.PhotoPickerActivity"),
            IntentFilter(MediaStore.ACTION_PICK_IMAGES, "image/*"))
        app(ComponentName("android", "com.android.internal.app.ChooserActivity"), IntentFilter(Intent.ACTION_CHOOSER))
    }

    /**
     * On a device the manifest's androidx.startup provider starts WorkManager with the process, for
     * its one Application. Robolectric runs no content provider and gives each test its own
     * Application, so each test starts WorkManager afresh for its own (WorkManager keeps the first in
     * a static otherwise); it runs work in this, the app's default process.
     */
    private fun startWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val app = context
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.applicationInfo.processName ?: app.packageName).build())
    }

    /**
     * AndroidX keeps the first Application it is given in a static (AndroidViewModelFactory.getInstance)
     * and builds every AndroidViewModel with it. A device has one Application per process; under
     * Robolectric each test has its own, so the one of an earlier test is dropped before a test.
     */
    private fun forgetEarlierApplication() {
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }
            .set(null, null)
    }

    /**
     * Koin's Compose lookups (koinViewModel in a composable) keep the Koin of the first Application
     * that used them in two static CompositionLocal defaults. A device has one; under Robolectric each
     * test starts its own Koin, so the defaults are pointed at the running one before a test.
     */
    private fun forgetEarlierKoinInCompose() {
        val holders = mapOf<String, Lazy<Any>>(
            "LocalKoinApplication" to lazy { org.koin.core.context.GlobalContext.get() },
            "LocalKoinScope" to lazy { org.koin.core.context.GlobalContext.get().getScope("_root_") },
        )
        val kt = Class.forName("org.koin.compose.KoinApplicationKt")
        for ((name, value) in holders) {
            val local = kt.getDeclaredField(name).apply { isAccessible = true }.get(null)
            val holder = androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
                .apply { isAccessible = true }.get(local)
            holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(holder, value)
        }
    }

    /**
     * Compose's main-thread dispatcher is built once per run (a lazy static), with the Choreographer of the first test,
     * and it posts a task and a frame callback only when none is pending. Robolectric drops what a test leaves queued on
     * the main looper and gives the next test a new Choreographer, so a later test's screens would never recompose:
     * this points the dispatcher at this test's Choreographer and posts its task and frame again.
     */
    private fun composeDispatcherFresh() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val now = Choreographer.getInstance()
        if (dispatcher.choreographer !== now) {
            field("choreographer").set(dispatcher, now)
            dispatcher.frameClock.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }.set(dispatcher.frameClock, now)
        }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Starts the Facebook SDK as its FacebookInitProvider does from the merged manifest on a device
     * (this build's manifest declares neither the provider nor an app id): sign-in and the tracking
     * of the AI and video screens go through it.
     */
    fun startFacebookSdk() {
        if (FacebookSdk.isInitialized()) return
        FacebookSdk.setApplicationId("100000000000001")
        FacebookSdk.setClientToken("standin-client-token")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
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
