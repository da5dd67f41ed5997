/*
 * Supplies a MainActivityViewModel on demand. Each call to invoke reads the view-model store from
 * the owner lambda and takes creation extras from the optional producer, or else the fragment's
 * defaults. It passes these, with the qualifier, the parameters and the fragment's Koin scope, to
 * resolveViewModel. The result is the instance held in whichever store owner returns.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.offline.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [MainActivityViewModel] kept in the store of the given owner, using the fragment's Koin scope. */
class MainActivityViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: ParametersDefinition?,
) : () -> MainActivityViewModel {
  override fun invoke(): MainActivityViewModel {
    // The owner lambda runs on each invoke rather than at construction, so the store is looked up
    // only when the view model is requested.
    val vmStore = owner().viewModelStore
    val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    return resolveViewModel(
      MainActivityViewModel::class,
      vmStore,
      extras = defaultExtras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = parameters,
    )
  }
}
