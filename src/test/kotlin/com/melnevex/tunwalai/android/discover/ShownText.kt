package com.melnevex.tunwalai.android.discover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The texts a user sees under [root]: shown TextViews and the text of composed content. Compose
 * lays out a changed composition when the window draws, which Robolectric does not do, so composed
 * content is measured and laid out here first (as Compose's own test rule does).
 */
internal fun shownTexts(root: View): List<String> = buildList {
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
