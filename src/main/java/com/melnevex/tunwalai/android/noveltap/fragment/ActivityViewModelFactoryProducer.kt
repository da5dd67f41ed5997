/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment is not attached to an activity.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val activityOwner = fragment.requireActivity()
        return activityOwner.defaultViewModelProviderFactory
    }
}
