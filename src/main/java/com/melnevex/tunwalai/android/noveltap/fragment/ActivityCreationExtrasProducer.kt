/*
 * Yields CreationExtras for an activity-scoped ViewModel, preferring the caller's producer and
 * otherwise using the host activity's defaults.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val extrasProducerBis = extrasProducer
        var result: CreationExtras? = null
        if (extrasProducerBis != null) {
            result = extrasProducerBis()
        }
        // This branch runs when the producer is absent or returns null; requireActivity throws if
        // the fragment has no activity.
        if (result == null) {
            result = fragment.requireActivity().defaultViewModelCreationExtras
        }
        return result
    }
}
