package com.melnevex.tunwalai.android.aichar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melnevex.tunwalai.android.start.StartHarness
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The view model a screen holds in its `by viewModel()` property (named [property]), private or not. */
@Suppress("UNCHECKED_CAST")
fun <T> viewModelOf(screen: Any, property: String = "viewModel"): T {
    val field = screen.javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }
    return (field.get(screen) as Lazy<*>).value as T
}

/** Ends a test that showed Compose screens: closes them and lets the main looper finish what they queued. */
fun leaveScreens() {
    closeScreens()
    settle(1)
}

/** Opens [link] from the main screen and builds the activity it starts, which must be [screen]. */
fun <T : Activity> openScreen(link: String, screen: Class<T>): T {
    StartHarness.startFacebookSdk()
    val next = StartHarness.nextStarted(StartHarness.openMainWithLink(link))!!
    return StartHarness.follow(next, screen).also { opened += it }.get()
}

/** Builds the activity [from] started last, which must be [screen]. */
fun <T : Activity> followNext(from: Activity, screen: Class<T>): T =
    StartHarness.follow(StartHarness.nextStarted(from)!!, screen).also { opened += it }.get()

private val opened = mutableListOf<ActivityController<*>>()

/** Closes the screens [openScreen] and [followNext] built, newest first (the user backs out of them). */
fun closeScreens() {
    opened.asReversed().forEach { it.pause().stop().destroy() }
    opened.clear()
}

/** Lets the main looper run for [seconds] (frames, posted work), as a user waiting would. */
fun settle(seconds: Long = 2) { StartHarness.idleUntil(Duration.ofSeconds(seconds)) { false } }

/** Lets the screen load from the stand-in until [done] holds (at most 20 s). */
fun loadsUntil(done: () -> Boolean): Boolean = StartHarness.idleUntil(Duration.ofSeconds(20), done)

/** The Compose roots of every window shown (activities, dialogs, bottom sheets), newest last; or of [screen] only. */
fun composeRoots(screen: Activity? = null): List<ViewRootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun find(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }
    return (if (screen == null) windows.toList() else listOf(screen.window.decorView)).flatMap(::find)
}

/**
 * Every semantics node the Compose windows show, in tree order. Each root first runs the measure and layout it has
 * pending (as Compose's test rule does: without drawing, a change inside a laid-out root waits for the next draw).
 */
fun composeNodes(screen: Activity? = null): List<SemanticsNode> = buildList {
    fun walk(node: SemanticsNode) { add(node); node.children.forEach(::walk) }
    composeRoots(screen).forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts the Compose windows show (those of [screen] only, when given). */
fun composeTexts(screen: Activity? = null): List<String> =
    composeNodes(screen).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps what shows [text] as a user would: the click of the nearest clickable node holding it. */
fun tapText(text: String) {
    val holder = composeNodes().lastOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    } ?: error("No \"$text\" shown; shown: ${composeTexts()}")
    tap(holder)
}

/** Taps [node]: the click of it or of its nearest clickable ancestor. */
fun tap(node: SemanticsNode) {
    var at: SemanticsNode? = node
    while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
    at!!.config[SemanticsActions.OnClick].action!!.invoke()
}
