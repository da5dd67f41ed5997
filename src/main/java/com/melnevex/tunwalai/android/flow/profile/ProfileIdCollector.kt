/*
 * Rebuilds the profile pager each time a non-null profile id arrives from a flow. It swaps in a
 * new adapter for that id, links tabs to pages with a fresh mediator, and then asks the fragment
 * to apply an initial page.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector

class ProfileIdCollector<T>(private val fragment: ProfileFragment) : FlowCollector<ProfileIdModel?> {

    private var tabLayoutMediator: TabLayoutMediator? = null

    override suspend fun emit(value: ProfileIdModel?) {
        value ?: return
        // Detaching the previous mediator first stops it from tracking a pager whose adapter is
        // about to be replaced.
        tabLayoutMediator?.detach()
        fragment.profilePagerAdapter = ProfilePagerAdapter(value, fragment)
        fragment.binding.viewPagerProfile.adapter = fragment.profilePagerAdapter
        tabLayoutMediator = TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPagerProfile) { tab, position ->
            tab.text = fragment.getString(fragment.profilePagerAdapter?.getPageTitle(position) ?: 0)
        }.also { it.attach() }
        fragment.applyInitialProfilePageIfPossible()
    }

}
