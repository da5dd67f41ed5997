/*
 * Resolves ProfileViewModel through Koin, in the fragment's Koin scope and the store of an owner
 * that is produced lazily.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ProfileViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProfileViewModel {
        // The owner is produced on each call, so its store is the one current at invocation.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Extras come from the given producer, else the owner's defaults if it is a
        // ComponentActivity, else the fragment's defaults.
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The key is null; the qualifier and parameters pass through unchanged.
        return resolveViewModel(
            ProfileViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
