package com.melnevex.tunwalai.android.start

import android.app.Instrumentation
import android.provider.Settings
import androidx.compose.runtime.Recomposer
import com.melnevex.tunwalai.android.controller.ClockManager
import org.robolectric.annotation.Implements
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowInstrumentation

/**
 * What each test of a run starts from, whatever the tests before it left. Robolectric calls it first when it sets up a
 * test, before the test's application (META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
 * names it), so a test does nothing for it.
 *
 * The tests of a run share one JVM, and Robolectric closes none of the activities a test built: their compositions ran
 * on in the later tests, and one showing an endless animation (a loading shimmer, the check-in dialog's) asked for a
 * frame at each frame; each frame moved the clock on, so the next idle of the main looper (the next test's set-up)
 * never ended. By the time the next test starts, Robolectric has reset the window manager and the displays, so those
 * activities can no longer be destroyed; their compositions are stopped instead, and none asks for a frame again. The
 * test about to run has animations off, as the developer setting turns them off: endless ones stand still and the
 * others end at once, so idling the main looper ends while one is shown.
 *
 * The app's start begins the one ClockManager of the process, whose ticks reach the main looper as queued messages.
 * Robolectric empties that queue after each test, and a clock whose tick was still queued then waits for it and posts
 * none again; each test's application starts the clock afresh, as the start of a new process would.
 */
class BetweenTests : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // Android always has a default handler for uncaught exceptions; the JVM has none, and Crashlytics' handler,
        // which the app's start installs over the one it finds, then ends the JVM (System.exit) instead of handing
        // the exception on. It is set before the run's first application starts, whichever test comes first.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                e.printStackTrace()
            }
        }
        for (info in Recomposer.runningRecomposers.value) {
            (info.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
        }
        Settings.Global.putFloat(null, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ClockManager::class.java.getDeclaredField("isStarted").apply { isAccessible = true }.setBoolean(ClockManager.instance, false)
    }
}

/**
 * Every test starts activities as a device does, only those the manifest declares: Robolectric's shadow of the
 * Instrumentation with its manifest check on (what `shadowOf(application).checkActivities(true)` turns on), so an
 * intent that the manifest gives no activity ends in ActivityNotFoundException instead of passing. Robolectric builds
 * each test's Instrumentation after the plugin above has run, so robolectric.properties names this shadow for all tests.
 */
@Implements(Instrumentation::class)
class ManifestCheckedInstrumentation : ShadowInstrumentation() {
    init {
        ShadowInstrumentation::class.java.getDeclaredField("checkActivities").apply { isAccessible = true }.setBoolean(this, true)
    }
}
