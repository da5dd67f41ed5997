/*
 * Top-chart screen with type 2: a single page and hidden tabs.
 */
package com.melnevex.tunwalai.android.fragment

class TopChartContentLastUpdateFragment : TopChartContentFragment() {

    override val type: Int
        get() = 2
}
