/*
 * Resolves the ReviewViewModel through Koin against the activity's ViewModelStore and the
 * activity's Koin scope. An instance already held in that store is returned instead of a new one.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.review.ReviewViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class ReviewViewModelLazy(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the caller's producer take priority; without a producer, the activity's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null argument is the store key, so the store's default key for ReviewViewModel
        // applies.
        return resolveViewModel(
            ReviewViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
