/*
 * Resolves a BalanceViewModel through Koin, stored in the ViewModelStore of whichever owner
 * ownerProducer returns. Each invoke calls ownerProducer, and extrasProducer if present, then
 * passes the store, extras, qualifier, the fragment's Koin scope and parameters to
 * resolveViewModel.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class BalanceViewModelResolver(private val fragment: Fragment,
                               private val qualifier: Qualifier?,
                               private val ownerProducer: () -> ViewModelStoreOwner,
                               private val extrasProducer: (() -> CreationExtras)?,
                               private val parameters: ParametersDefinition?): () -> BalanceViewModel {

  override fun invoke(): BalanceViewModel {
    // The third argument is a null key. With no producer, the extras come from the fragment
    // itself, not from the store owner.
    return resolveViewModel(
        BalanceViewModel::class,
        ownerProducer().viewModelStore,
        null,
        if(extrasProducer != null) extrasProducer.invoke() else fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
  }
}
