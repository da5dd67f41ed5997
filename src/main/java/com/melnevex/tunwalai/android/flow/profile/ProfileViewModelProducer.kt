/*
 * Resolves ProfileViewModel through Koin into the store of the supplied owner, drawing
 * dependencies from the fragment's Koin scope.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class ProfileViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProfileViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProfileViewModel {
        // The owner producer runs on every invoke, and its store decides where the view model is
        // kept.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Extras come from the explicit producer if one is given, else from the owner when it is a
        // ComponentActivity, else from the fragment's defaults.
        val creationExtras =
            extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
        // The fragment's Koin scope is used here, not the owner's, even when the owner is a
        // different component.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ProfileViewModel::class,
            store,
            qualifier = qualifier,
            extras = creationExtras,
            scope = scope,
            parameters = parameters
        )
    }

}
