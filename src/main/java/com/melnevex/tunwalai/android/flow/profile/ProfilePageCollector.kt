/*
 * Moves the profile pager to the page emitted by a flow, falling back to index 0 when no adapter
 * exists yet.
 */
package com.melnevex.tunwalai.android.flow.profile

import kotlinx.coroutines.flow.FlowCollector

class ProfilePageCollector<T>(private val fragment: ProfileFragment) : FlowCollector<ProfilePage> {

    override suspend fun emit(value: ProfilePage) {
        fragment.binding.viewPagerProfile.setCurrentItem(
            fragment.profilePagerAdapter?.getIndex(value) ?: 0
        )
    }

}
