/*
 * Adds the three server counts and the local count into one badge total, for example 2+1+0+1 gives
 * 4.
 */
package com.melnevex.tunwalai.android.viewmodel

import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel.InboxCount

class InboxAllBadgeCountAction() {
    suspend operator fun invoke(
        inbox: InboxCount,
        announce: InboxCount,
        item: InboxCount,
        localInboxCount: Int,
    ): Int {
        return inbox.count + announce.count + item.count + localInboxCount
    }
}
