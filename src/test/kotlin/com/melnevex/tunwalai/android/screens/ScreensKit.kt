package com.melnevex.tunwalai.android.screens

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.melnevex.tunwalai.android.start.StartHarness
import java.time.Duration

/**
 * On a device the manifest's androidx.startup provider starts WorkManager before the first screen;
 * Robolectric runs no content provider, so these tests start it the same way first.
 */
internal fun startWorkManager() {
    if (!WorkManager.isInitialized()) {
        WorkManager.initialize(StartHarness.context, Configuration.Builder().build())
    }
}

/** The intent [activity] starts within [seconds], letting its background work run meanwhile. */
internal fun startedFrom(activity: Activity, seconds: Long = 15): Intent? {
    var next: Intent? = null
    StartHarness.idleUntil(Duration.ofSeconds(seconds)) {
        next = next ?: StartHarness.nextStarted(activity)
        next != null
    }
    return next
}

/** The first fragment of type [T] anywhere under [activity] (pages, pagers, their children). */
internal inline fun <reified T : Fragment> FragmentActivity.findFragment(): T? =
    allFragments(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

internal fun allFragments(fragments: List<Fragment>): List<Fragment> =
    fragments.flatMap { f -> listOf(f) + if (f.isAdded) allFragments(f.childFragmentManager.fragments) else emptyList() }
