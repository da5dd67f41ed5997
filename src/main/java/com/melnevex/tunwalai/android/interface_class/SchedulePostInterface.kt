package com.melnevex.tunwalai.android.interface_class

/**
 * Told by the scheduled-chapter sheet what happened: the countdown to the chapter's publish time
 * ran out, the user tapped the sheet's action button, or the user asked to retry after the
 * schedule failed to load. The sheet looks for it on its activity, target fragment or parent
 * fragment.
 */
interface SchedulePostInterface {
    fun onCountdownTimeUp()
    fun onScheduleButtonClick()
    fun onScheduleRetryClick()
}
