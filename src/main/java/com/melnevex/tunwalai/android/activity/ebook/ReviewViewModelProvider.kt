/*
 * Supplies a ReviewViewModel through Koin when invoked. The model lives in the activity's
 * ViewModelStore and uses the activity's Koin scope, so repeated calls on one activity return the
 * same instance.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.review.ReviewViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReviewViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ReviewViewModel?> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ReviewViewModel {
        // Uses extras from extrasProducer when that returns non-null, and the activity's default
        // creation extras otherwise.
        return resolveViewModel(
            ReviewViewModel::class,
            this.activity.viewModelStore,
            extras = this.extrasProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras,
            qualifier = this.qualifier,
            scope = this.activity.getKoinScope(),
            parameters = this.parameters
        )
    }
}
