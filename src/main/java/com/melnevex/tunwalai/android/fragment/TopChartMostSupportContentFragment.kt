/*
 * Top-chart screen with type 0, with one tabbed page per label.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartMostSupportContentFragment : TopChartContentFragment() {

    override val type: Int
        get() = 0
}
