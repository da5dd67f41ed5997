package com.melnevex.tunwalai.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.HandlerThread
import com.google.firebase.FirebaseApp
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.MainController
import com.melnevex.tunwalai.android.di.moduleList
import com.melnevex.tunwalai.android.firebase.RemoteConfig
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ServicePrefUtil
import java.lang.ref.WeakReference
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The process start: hands the app context to [Contextor], starts Koin with the app's module list,
 * starts the [ClockManager] that ticks the countdowns, loads the remote config where Firebase is
 * configured, and keeps track of the activity in front, for code that has no activity of its own.
 */
class TunwalaiApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Contextor comes first: Koin definitions and the API engine read the context through it.
        Contextor.getInstance().init(this)
        // The API clients are built for the environment of the settings before anything calls them.
        ServicePrefUtil.load()
        startKoin {
            androidContext(this@TunwalaiApp)
            modules(moduleList)
        }
        registerActivityLifecycleCallbacks(CurrentActivityCallbacks)
        // The one clock posts the ticks that redraw every countdown; it starts once per process
        // (a test runner creates several applications in one process).
        if (!ClockManager.instance.isStarted) {
            ClockManager.instance.start()
        }
        // Remote config needs Firebase, which starts only where its options are configured (the
        // google-services values); elsewhere the remote values keep their defaults.
        if (FirebaseApp.initializeApp(this) != null) {
            RemoteConfig.initValue()
        }
    }

    /**
     * Not called on a device; a host that runs several applications in one process (a test
     * runner) calls it, so Koin can be started again by the next application.
     */
    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(CurrentActivityCallbacks)
        stopKoin()
        currentActivity = null
        super.onTerminate()
    }

    /**
     * The activity last created or resumed is the current one; it is dropped when it is destroyed,
     * unless another one took its place in between.
     */
    private object CurrentActivityCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity?.get() === activity) {
                currentActivity = null
            }
        }
    }

    companion object {
        @Volatile
        private var currentActivity: WeakReference<Activity>? = null

        /**
         * The activity in front, held weakly; null before the first activity and after the last
         * one is destroyed.
         */
        @JvmStatic
        fun getCurrentActivity(): WeakReference<Activity>? = currentActivity

        /**
         * One controller for the whole process (balance, VIP state, payment prompts), built on
         * first use. Callers read it both as a property and through its getter.
         */
        @get:JvmName("mainController")
        val mainController: MainController by lazy { MainController() }

        @JvmStatic
        fun getMainController(): MainController = mainController

        /**
         * A started background thread whose looper serves handlers that must stay off the main
         * thread (offline saves). Started on first use and kept for the life of the process.
         */
        @get:JvmName("handlerThread")
        val handlerThread: HandlerThread by lazy {
            HandlerThread("TunwalaiApp").apply { start() }
        }

        @JvmStatic
        fun getHandlerThread(): HandlerThread = handlerThread
    }
}
