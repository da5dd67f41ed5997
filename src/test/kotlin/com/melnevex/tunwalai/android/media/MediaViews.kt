package com.melnevex.tunwalai.android.media

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the views under [view] that are shown, in layout order. */
internal fun texts(view: View): List<String> = buildList {
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView) add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}
