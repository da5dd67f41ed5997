/*
 * Supplies the VIP view model from Koin as a no-argument function, held in the activity's
 * ViewModelStore. The opt-in permits Koin calls marked internal.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VipViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<VIPViewModel> {
    /**
     * Passes no custom key, and uses the activity's default creation extras when there is no
     * extras producer.
     */
    override fun invoke(): VIPViewModel = resolveViewModel(VIPViewModel::class, activity.viewModelStore, null, extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier, activity.getKoinScope(), parameters)
}
