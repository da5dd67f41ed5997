/*
 * Top-chart screen with type 1, which is passed to each page it creates.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartMostViewContentFragment : TopChartContentFragment() {

    override val type: Int
        get() = 1
}
