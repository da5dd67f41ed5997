package com.melnevex.tunwalai.android.fragment

/**
 * Collects the Inbox (All tab) total unread count from [MainActivityViewModel] and pushes it
 * to the bottom-nav Inbox badge.
 */
internal suspend fun NavHomeFragment.collectInboxBadgeCount() =
    mainActivityViewModel.inboxAllBadgeCount.collect(BadgeCountCollector(this))
