/*
 * Top-chart page created by TopChartContentFragment's pager. newInstance packs the rank type,
 * category title and chart type into the fragment's arguments, which Android keeps across fragment
 * recreation. categoryID maps the current category to an ID through Util, using 0 when no category
 * is set. getScreenName reports the most-view tracking screen.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.Util

class TopChartMostViewFragment : MainTopChartFragment() {

    override val categoryID: Int
        get() {
            return if (mCurrentCategory == null) {
                0
            } else Util.getCategoryID(requireActivity(), mCurrentCategory)
        }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.TOP_CHART_MOST_VIEW.getScreenName()

    companion object {

        const val TYPE_SEVEN_DAY = 0
        const val TYPE_ALL_THE_TIME = 1

        fun newInstance(category: String, hit: String, type: Int): MainTopChartFragment {
            val fragment = TopChartMostViewFragment()
            val bundle = Bundle()
            bundle.putString("RANK_TYPE", hit)
            bundle.putString("CATEGORY_TITLE_KEY", category)
            bundle.putInt("TYPE_KEY", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
