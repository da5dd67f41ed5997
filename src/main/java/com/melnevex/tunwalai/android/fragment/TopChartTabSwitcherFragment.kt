/*
 * Shows one of three top-chart content lists in a single container and passes the chosen category
 * to all three. The three child fragments are built once, along with this fragment, and kept in a
 * fixed array whose index is the tab position. onViewCreated puts the fragment at index 0 into the
 * container. selectTypeTab later puts the fragment at the given position there, through the child
 * fragment manager.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.kotlin.commitAddSafely

class TopChartTabSwitcherFragment : Fragment {
    private var currentTab = 0
    /**
     * Holds the last category given to setCurrentCategory; each child fragment also gets the
     * category directly.
     */
    private var mCurrentCategory = ""
    private val fragmentTabMostSupport: TopChartContentFragment =
        TopChartMostSupportContentFragment()
    private val fragmentTabMostView: TopChartContentFragment = TopChartMostViewContentFragment()
    private val fragmentTabLastUpdate: TopChartContentLastUpdateFragment =
        TopChartContentLastUpdateFragment()
    /**
     * The order sets the tab mapping: position 1 picks the most-view list and 2 the last-update
     * list. A position outside 0 to 2 throws when indexed.
     */
    private val fragments: Array<Fragment> =
        arrayOf(fragmentTabMostSupport, fragmentTabMostView, fragmentTabLastUpdate)

    constructor() {}

    /**
     * Works before the view exists, because the child fragments are created together with this
     * fragment.
     */
    fun setCurrentCategory(category: String) {
        mCurrentCategory = category
        fragmentTabMostSupport.setCurrentCategory(category)
        fragmentTabMostView.setCurrentCategory(category)
        fragmentTabLastUpdate.setCurrentCategory(category)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_topchart_tab_switcher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.commitAddSafely(
            view.findViewById(R.id.topchart_switch_fragment_container),
            fragments[0],
            owner = "TopChartTabSwitcherFragment#onViewCreated",
        )
    }

    fun selectTypeTab(position: Int) {
        currentTab = position
        if (position == 2) {
            currentTab = position
        }
        // Skipped when there is no view yet or it is already destroyed; currentTab is updated
        // either way.
        view?.let { safeView ->
            childFragmentManager.commitAddSafely(
                safeView.findViewById(R.id.topchart_switch_fragment_container),
                fragments[position],
                owner = "TopChartTabSwitcherFragment#selectTypeTab",
            )
        }
    }
}
