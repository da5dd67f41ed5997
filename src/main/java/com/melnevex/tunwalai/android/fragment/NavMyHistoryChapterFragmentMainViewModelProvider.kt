/*
 * Resolves the MainActivityViewModel through Koin for a fragment each time it is invoked. The
 * owner function is called and its result cast to ViewModelStoreOwner, so it must return one or
 * the cast throws. The view model is kept in that owner's store, so its lifetime follows whichever
 * owner is passed in. The lookup uses the fragment's Koin scope together with the given qualifier
 * and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavMyHistoryChapterFragmentMainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<*>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<MainActivityViewModel> {
    override fun invoke(): MainActivityViewModel {
        val viewModelStore = (owner() as ViewModelStoreOwner).viewModelStore
        // Fall back to the fragment's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            MainActivityViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
