/*
 * Resolves EditComicDetailViewModel for a ComponentActivity through Koin. Because it is a
 * Function0, it can be passed wherever a () -> EditComicDetailViewModel is expected. The view
 * model is kept in the activity's ViewModelStore, so repeated calls get the stored instance while
 * that store lives.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Opts in to the Koin internal API that the call below uses.
 */
@OptIn(KoinInternalApi::class)
public class EditComicDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<EditComicDetailViewModel> {
    /**
     * extrasProducer runs on every call, and when it is null the activity's default creation
     * extras are used. The scope is the activity's Koin scope.
     */
    override fun invoke() = resolveViewModel(
        vmClass = EditComicDetailViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
