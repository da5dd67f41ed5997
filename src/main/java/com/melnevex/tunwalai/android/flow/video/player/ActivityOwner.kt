package com.melnevex.tunwalai.android.flow.video.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the fragment's host activity as the owner of activity-scoped view models.
 */
class ActivityOwner(private val fragment: Fragment) : Function0<FragmentActivity> {
    /**
     * requireActivity throws when the fragment is not attached, so call only while attached.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
