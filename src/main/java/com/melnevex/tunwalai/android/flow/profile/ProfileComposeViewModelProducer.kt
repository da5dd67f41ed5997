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

/**
 * Builds ProfileComposeViewModel through Koin inside the store of the owner from ownerProducer,
 * so callers given the same owner share one instance.
 */
class ProfileComposeViewModelProducer(
  val fragment: Fragment,
  val qualifier: Qualifier?,
  val ownerProducer: Function0<ViewModelStoreOwner>,
  val extrasProducer: Function0<CreationExtras?>?,
  val parameters: Function0<ParametersHolder>?,
) : Function0<ProfileComposeViewModel> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ProfileComposeViewModel {
    // The owner is asked for again on every invoke; its store and possibly its extras both come
    // from it.
    val owner = ownerProducer.invoke()
    val vmStore = owner.viewModelStore
    // Fall back to the activity's extras, then the fragment's, only when no extras were produced
    val extras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?:
        fragment.defaultViewModelCreationExtras
    // The Koin scope always comes from the fragment, even when the store belongs to another owner.
    val scope = fragment.getKoinScope()
    // With a null key, one instance per class and qualifier is kept in that store.
    return resolveViewModel(ProfileComposeViewModel::class,
        vmStore, null, extras, qualifier, scope, parameters)
  }
}
