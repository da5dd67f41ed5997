package com.melnevex.tunwalai.android.discover

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The texts a user sees under [root]: shown TextViews and the text of composed content. Compose
 * lays out a changed composition when the window draws, which Robolectric does not do, so composed
 * content is measured and laid out here first (as Compose's own test rule does).
 */
internal fun shownTexts(root: View): List<String> = buildList {
    // State written outside a composition reaches it through apply notifications, which a
    // Robolectric test sandbox may no longer send after its first test: they are sent here.
    Snapshot.sendApplyNotifications()
    unstickComposeDispatcher()
    fun node(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { add(it.text) }
        n.children.forEach { node(it) }
    }
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView) add(v.text.toString())
        if (v is ViewRootForTest) {
            v.measureAndLayoutForTest()
            node(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
}

/**
 * Compose runs its coroutines (state collection, recomposition) on AndroidUiDispatcher.Main, one
 * per class loader. It posts one message or frame callback for its queue and waits for it; when
 * Robolectric clears the main looper after a test while such a post is pending, the dispatcher
 * waits forever and no later test of the sandbox recomposes. A dispatcher left waiting with work
 * queued is run here, as its own frame callback would run it.
 */
internal fun unstickComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[CoroutineDispatcher]!!
    fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }
    val waiting = field("scheduledTrampolineDispatch").getBoolean(dispatcher) ||
        field("scheduledFrameDispatch").getBoolean(dispatcher)
    if (waiting) (field("dispatchCallback").get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
}
