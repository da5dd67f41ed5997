/*
 * ScrollView that ignores one child-rectangle request after skipFocusAtOnce is set, so the next
 * focus change does not scroll.
 */
package com.melnevex.library.writer.novel.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class WidgetScrollView : ScrollView {
    var skipFocusAtOnce: Boolean = false

    constructor(context: Context) : super(context){

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

    }

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect?, immediate: Boolean): Boolean {
        // The flag resets on first use, so only one request is skipped; false reports that no
        // scroll happened.
        if(skipFocusAtOnce){
            skipFocusAtOnce = false
            return false
        }

        return super.requestChildRectangleOnScreen(child, rectangle, immediate)
    }
}
