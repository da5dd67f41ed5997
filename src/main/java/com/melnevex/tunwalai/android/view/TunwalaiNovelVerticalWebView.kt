/*
 * The vertical variant emits on `renderSubject` whenever a non-zero content height differs from
 * the last one seen during `invalidate`.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet

internal class TunwalaiNovelVerticalWebView: TunwalaiNovelWebView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Listen invalidate() call.
     */
    override fun invalidate() {
        super.invalidate()
        // Unlike the horizontal variant, this gates on content height rather than measured width.
        if (contentHeight > 0) {
            if (lastContentHeight != contentHeight) {
                renderSubject.onNext(true)
                lastContentHeight = contentHeight
            }
        }
    }

}
