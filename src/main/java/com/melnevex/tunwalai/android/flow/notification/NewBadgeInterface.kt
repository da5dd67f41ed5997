package com.melnevex.tunwalai.android.flow.notification

/**
 * A page of the notification pager that shows "new" badges on its items; the pager clears them
 * when the user leaves the page.
 */
interface NewBadgeInterface {
    fun clearNewBadge()
}
