/*
 * Lets a caller ask for a switch to a sub-tab, which may be null.
 */
package com.melnevex.tunwalai.android.flow.main

import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

interface MainNavigation {
    fun navigateToSubTab(subTab: TunwalaiNavigationView.SubTab?)
}
