/*
 * Builds a VideoDetailViewModel for an activity, acting as a lambda that returns a ViewModel. Koin
 * resolves it against the activity's ViewModelStore and Koin scope, with qualifier, extras and
 * parameters supplied by the creator.
 */
package com.melnevex.tunwalai.android.flow.video

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class VideoDetailViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The activity's default creation extras apply only when extrasProducer is null. A given
        // producer is always invoked and its result used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        // Qualifier and parameters are forwarded unchanged, so null values select Koin's
        // unqualified definition and no injected parameters.
        return resolveViewModel(
            VideoDetailViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
