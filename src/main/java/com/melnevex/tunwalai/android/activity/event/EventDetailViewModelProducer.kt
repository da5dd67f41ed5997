/*
 * Creates an EventDetailActivitiesViewModel when invoked, so it can be passed wherever a producer
 * function is expected. Each call takes extras from the optional producer or falls back to the
 * activity's defaults. It then resolves the model through Koin in the activity's scope, tied to
 * the activity's ViewModelStore, with the given qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity.event

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventDetailViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EventDetailActivitiesViewModel {

    override fun invoke(): EventDetailActivitiesViewModel {
        val store = activity.viewModelStore
        val extras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        return resolveViewModel(
            EventDetailActivitiesViewModel::class, store, null, extras,
            qualifier, activity.getKoinScope(), parameters
        )
    }
}
