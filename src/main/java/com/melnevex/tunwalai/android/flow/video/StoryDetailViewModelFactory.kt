/*
 * Builds a StoryDetailViewModel for an activity, acting as a lambda that returns a ViewModel. Koin
 * resolves it against the activity's ViewModelStore and the activity's Koin scope. Qualifier,
 * extras and parameters are supplied by the creator and forwarded unchanged.
 */
package com.melnevex.tunwalai.android.flow.video

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class StoryDetailViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The activity's default creation extras are used only when no extrasProducer was given.
        // Otherwise, the producer's result is used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // A null qualifier selects Koin's unqualified definition, and null parameters mean no
        // parameters are injected.
        return resolveViewModel(
            StoryDetailViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
