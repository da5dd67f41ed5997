/*
 * Supplies the StoryDetailViewModel for an activity via Koin's ViewModel resolver, storing it in
 * the activity's ViewModelStore so that later calls can reuse the instance held there. The
 * constructor only keeps its arguments; invoke reads the store, creation extras and Koin scope
 * each time it runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StoryDetailViewModelProvider : Function0<ViewModel> {

    private val activity: ComponentActivity
    private val qualifier: Qualifier?
    private val extrasProducer: Function0<CreationExtras>?
    private val parameters: ParametersDefinition?

    constructor(
        activity: ComponentActivity,
        qualifier: Qualifier?,
        extrasProducer: Function0<CreationExtras>?,
        parameters: ParametersDefinition?
    ) {
        this.activity = activity
        this.qualifier = qualifier
        this.extrasProducer = extrasProducer
        this.parameters = parameters
    }

    override fun invoke(): ViewModel {
        // Extras from an explicit producer win; otherwise the activity's default creation extras
        // apply.
        val viewModelStore = this.activity.viewModelStore
        val extras =
            this.extrasProducer
                ?.invoke()
                ?: this.activity.defaultViewModelCreationExtras
        val scope = this.activity.getKoinScope()
        // No explicit key is passed, so the resolver uses its default key for this class and
        // qualifier.
        return resolveViewModel(
            StoryDetailViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
