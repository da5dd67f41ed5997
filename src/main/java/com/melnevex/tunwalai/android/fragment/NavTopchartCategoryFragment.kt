/*
 * Top-chart category screen that builds its arguments through a factory and guards the
 * initialization of its base class. newInstance stores the category title and default tab in the
 * arguments Bundle. @JvmOverloads adds a Java overload in which the tab defaults to 0.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.Util

class NavTopchartCategoryFragment : MainTopchartCategoryFragment() {
    companion object {
        @JvmOverloads
        fun newInstance(category: String, defaultTab: Int = 0): MainTopchartCategoryFragment {
            val fragment = NavTopchartCategoryFragment()
            val args = Bundle()
            args.putString("CATEGORY_TITLE_KEY", category)
            args.putInt("DEFAULT_TAB", defaultTab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both !! require an attached activity and a current category that has been set; if either is
     * null, the call throws.
     */
    override fun getCategoryID(): Int =
        Util.getCategoryID(
            activity!!,
            mCurrentCategory!!
        )

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.TOP_CHART_CATEGORY.getScreenName()

    override fun initValue() {
        // Base initialization is skipped entirely when the MainListener singleton, its listener or
        // the current category is null.
        if (MainListener.getInstance() == null || MainListener.getInstance().listener == null || mCurrentCategory == null) return
        super.initValue()
    }
}
