/*
 * Resolves SchedulePostViewModel from Koin each time it is invoked. The model is tied to this
 * activity's ViewModelStore and Koin scope, and the file-level opt-in permits the internal Koin
 * calls used in invoke.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [SchedulePostViewModel] through Koin for the given activity. */
class SchedulePostViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The model is looked up in activity.viewModelStore, so repeated calls with the same
        // qualifier get the stored instance. Extras fall back to the activity defaults when no
        // producer is given, and parameters stay a lambda for Koin to evaluate.
        return resolveViewModel(
            vmClass = SchedulePostViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
