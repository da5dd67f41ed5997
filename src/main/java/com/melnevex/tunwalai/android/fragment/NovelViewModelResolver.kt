/*
 * Resolves a NovelViewModel through Koin for a fragment, and stores it in whichever ViewModelStore
 * the owner producer points at, such as the fragment's or the activity's. Each invoke reads the
 * owner, picks creation extras, then calls resolveViewModel, which reuses an instance already in
 * that store or creates one with the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NovelViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NovelViewModel<*> {
    override fun invoke(): NovelViewModel<*> {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // With no producer, this falls back to the fragment's own extras, not the activity's, even
        // when the owner is the activity.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // A null key leaves the store key to resolveViewModel's default for this class and
        // qualifier.
        return resolveViewModel(
            vmClass = NovelViewModel::class,
            viewModelStore = store,
            key = null,
            extras = creationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
