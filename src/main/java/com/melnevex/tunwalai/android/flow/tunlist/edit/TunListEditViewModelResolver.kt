/*
 * Builds TunListEditViewModel as a function returning ViewModel. Each call resolves the model in
 * the activity's ViewModelStore, using the given qualifier, creation extras and parameters, so a
 * model already stored there is returned again.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves TunListEditViewModel through the activity's Koin scope.
class TunListEditViewModelResolver(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : (() -> ViewModel) {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Caller-supplied extras take priority. Without a producer, the activity's default
        // creation extras are used.
        val createExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(TunListEditViewModel::class, viewModelStore, extras = createExtras, qualifier = qualifier, scope = scope, parameters = parameters)
    }
}
