/*
 * Builds the TunListAddStoryViewModel for an activity on demand. Each invocation resolves it
 * through Koin, tied to the activity's ViewModelStore and Koin scope, with an optional qualifier,
 * creation extras and parameters.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required for the Koin internal APIs called in invoke.
 */
@OptIn(KoinInternalApi::class)
class AddStoryViewModelProducer constructor(
  private val activity: ComponentActivity,
  private val qualifier: Qualifier?,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?
) : () -> TunListAddStoryViewModel {
  override fun invoke(): TunListAddStoryViewModel {
    val viewModelStore = activity.viewModelStore
    // Without an extras producer, this falls back to the activity's default creation extras.
    val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    return resolveViewModel(
      TunListAddStoryViewModel::class,
      viewModelStore,
      extras = extras,
      qualifier = qualifier,
      scope = activity.getKoinScope(),
      parameters = parameters
    )
  }
}
