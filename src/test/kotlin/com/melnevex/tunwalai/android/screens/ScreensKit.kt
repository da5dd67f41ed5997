package com.melnevex.tunwalai.android.screens

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melnevex.tunwalai.android.start.StartHarness
import java.time.Duration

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

/** Every text on show in [activity]'s window (TextViews that are laid out and visible). */
internal fun shownTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: android.view.View) {
        if (!view.isShown) return
        if (view is android.widget.TextView) texts += view.text.toString()
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/** Lays [view] out on a phone-sized area, as the screen would (Robolectric leaves some lists unmeasured). */
internal fun layOut(view: android.view.View) {
    val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
    view.measure(spec(1080), spec(1920))
    view.layout(0, 0, 1080, 1920)
}

/** [root] and every view under it. */
internal fun allViews(root: android.view.View): List<android.view.View> =
    listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

/** The list row (the RecyclerView's child) that shows a text ending with [text]. */
internal fun rowShowing(activity: Activity, text: String): android.view.View {
    var row: android.view.View = allViews(activity.window.decorView)
        .filterIsInstance<android.widget.TextView>().first { it.text.toString().endsWith(text) }
    while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
    return row
}
