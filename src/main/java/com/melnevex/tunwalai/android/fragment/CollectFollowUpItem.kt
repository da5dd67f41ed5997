package com.melnevex.tunwalai.android.fragment

/**
 * Collects [MainActivityViewModel.followUpItem] and applies each item to this fragment.
 * The shared flow never completes, so this only returns by cancellation.
 */
internal suspend fun NavHomeFragment.collectFollowUpItem() =
    mainActivityViewModel.followUpItem.collect(FollowUpItemCollector(this))
