/*
 * Supplies TunListCreateViewModel to a ComponentActivity through Koin, as a function object that
 * can stand behind a lazy ViewModel property. Each invoke resolves the ViewModel in the activity's
 * ViewModelStore, so the instance is tied to that store. It uses the activity's Koin scope and the
 * optional qualifier and parameters.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class TunListCreateViewModelProvider(
    private val activity: ComponentActivity,
    qualifier: Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    private val qualifier = qualifier
    private val extrasProducer = extrasProducer
    private val parameters = parameters

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The activity's default creation extras are used only when no extras producer was given.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

        return resolveViewModel(
            TunListCreateViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
