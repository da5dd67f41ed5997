/*
 * Resolves a WriteReviewViewModel through Koin for a fragment each time it is invoked. It asks
 * ownerProducer for the store owner, chooses creation extras, and passes the qualifier, the
 * fragment's Koin scope and the optional parameters to resolveViewModel. As a Function0 it fits
 * anywhere a no-argument producer is expected.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DialogViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<WriteReviewViewModel> {
    override fun invoke(): WriteReviewViewModel {
        return resolveViewModel(
            WriteReviewViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
