package com.melnevex.tunwalai.android.interface_class

/**
 * A page shown under a bottom tab of the main screen (or under a tab of such a page). Tapping the
 * tab that is already selected asks the page to go back to its top.
 */
interface NavHomeInterface {
    fun scrollToTop()
}
