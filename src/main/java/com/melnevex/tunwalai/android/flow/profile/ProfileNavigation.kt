/*
 * Starts two collectors in the given scope that keep the profile pager in step with the view
 * model. One moves to each emitted tab page. The other rebuilds the pager adapter when a new
 * profile id arrives. Both run until the scope is cancelled.
 */
package com.melnevex.tunwalai.android.flow.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectProfileNavigation(fragment: ProfileComposeFragment) {
    launch {
        fragment.profileViewModel.profileTabNavigation.collect { page ->
            fragment.moveToPage(page, false)
        }
    }

    launch {
        fragment.profileViewModel.profileIdFlow.collect { profileId ->
            if (profileId == null) return@collect

            // Same profile as the current adapter: only refresh fanboard state and page selection
            if (fragment.profilePagerAdapter?.profileId == profileId) {
                fragment.setShowFanboard(fragment.profileViewModel.fanboardVisibleStatus.value)
                fragment.moveToPage(fragment.composeViewModel.selectedProfilePage.value, false)
                return@collect
            }

            // A new id installs a fresh adapter and publishes its pages before any page move.
            val adapter = ProfilePagerAdapter(profileId, fragment)
            fragment.profilePagerAdapter = adapter
            fragment.binding.viewPagerProfile.adapter = adapter
            fragment.setShowFanboard(fragment.profileViewModel.fanboardVisibleStatus.value)
            fragment.composeViewModel.setVisibleProfilePages(adapter.pages)
            fragment.applyInitialProfilePageIfPossible()
            // Moves only after the initial page has been applied, preferring restoredPage over the
            // currently selected page.
            if (fragment.initialPageApplied) {
                fragment.moveToPage(fragment.restoredPage ?: fragment.composeViewModel.selectedProfilePage.value, false)
            }
        }
    }
}
