/*
 * Builds a ReviewViewModel through Koin whenever this factory is invoked as a function, keeping
 * the view model in the activity's ViewModelStore.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ReviewViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReviewViewModel {

    override fun invoke(): ReviewViewModel {
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Resolves against the activity's Koin scope, so the view model's scoped dependencies come
        // from there.
        val koinScope = activity.getKoinScope()
        // The qualifier and parameters lambda pass straight to Koin, and a null for either leaves
        // Koin's defaults.
        return resolveViewModel(
            ReviewViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
