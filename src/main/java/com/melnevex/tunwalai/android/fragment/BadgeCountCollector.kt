/*
 * Pushes each integer a flow emits onto the fragment's bottom navigation notification badge.
 */
package com.melnevex.tunwalai.android.fragment

import kotlinx.coroutines.flow.FlowCollector

class BadgeCountCollector(
    private val fragment: NavHomeFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.binding.bottomNavigationView.updateNotificationBadgeCount(value)
    }
}
