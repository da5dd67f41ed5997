/*
 * Builds the shared ReviewViewModel through Koin as a function object, resolved only when it is
 * invoked. The owner from ownerProducer supplies the ViewModelStore that keeps the instance. The
 * lookup uses the fragment's Koin scope, qualifier and parameters.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.review.ReviewViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ReviewViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Extras come from extrasProducer when it is given, otherwise from the fragment's default
        // creation extras. The key is null, and the scope is the fragment's Koin scope.
        return resolveViewModel(
            vmClass = ReviewViewModel::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
