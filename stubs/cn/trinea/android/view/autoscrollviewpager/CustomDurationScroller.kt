// Stand-in for Trinea's AutoScrollViewPager CustomDurationScroller (not served): a Scroller whose
// scroll durations are multiplied by a factor.
package cn.trinea.android.view.autoscrollviewpager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class CustomDurationScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    private var factor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        factor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
    }
}
