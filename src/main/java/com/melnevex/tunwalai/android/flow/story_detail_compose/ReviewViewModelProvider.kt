/*
 * Obtains the review view model through Koin, keeping it in the activity's ViewModelStore so
 * repeated invocations return the stored instance while that store lives.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.review.ReviewViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ReviewViewModelProvider(
    val activity: ComponentActivity,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> CreationExtras?)?,
    val parameters: (() -> ParametersHolder)?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Using the activity's store ties the view model's lifetime to the activity, so it
        // survives configuration changes.
        val viewModelStore = activity.viewModelStore
        // Falls back to the activity's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The Koin scope is looked up from the activity and is where the view model's dependencies
        // are resolved.
        val koinScope = activity.getKoinScope()
        // The parameters producer is used only when no instance exists in the store yet and a new
        // one must be created.
        return resolveViewModel(
            ReviewViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
