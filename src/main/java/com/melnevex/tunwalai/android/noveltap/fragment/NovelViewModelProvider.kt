/*
 * Resolves a NovelViewModel through Koin into the ViewModelStore of whatever owner ownerProducer
 * returns, so that owner sets the ViewModel's lifetime and sharing. Extras come from the optional
 * producer or the fragment's own defaults. The Koin scope comes from the fragment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.noveltap.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class NovelViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NovelViewModel<*>> {

    override operator fun invoke(): NovelViewModel<*> {
        val viewModelStore: ViewModelStore = ownerProducer().viewModelStore
        // A missing producer and a producer that returns null both fall back to the fragment's
        // extras, not the activity's.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(NovelViewModel::class, viewModelStore,
                extras = extras, qualifier = qualifier, scope = scope, parameters = parameters)
    }
}
