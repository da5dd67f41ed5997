/*
 * Resolves SetKeyCoinViewModel for a ComponentActivity through Koin as a () -> SetKeyCoinViewModel
 * factory. The instance is kept in the activity's ViewModelStore, so calls made while that store
 * lives share it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Opts in to the Koin internal API used by the call below.
 */
@OptIn(KoinInternalApi::class)
public class SetKeyCoinViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SetKeyCoinViewModel> {
    /**
     * extrasProducer is evaluated on each call, and when it is null the activity's default
     * creation extras are used. The qualifier picks among Koin definitions.
     */
    override fun invoke() = resolveViewModel(
        vmClass = SetKeyCoinViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
