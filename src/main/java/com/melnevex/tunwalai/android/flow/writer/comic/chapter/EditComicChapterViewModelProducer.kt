/*
 * Supplies the activity's EditComicChapterViewModel through Koin when invoked. It resolves the
 * model in the activity's ViewModelStore and Koin scope, so repeated calls get the instance that
 * store already holds.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class EditComicChapterViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<EditComicChapterViewModel> {

    /**
     * Must run after the activity is attached, because it reads the view model store and the
     * default creation extras. A supplied extras producer replaces those defaults.
     */
    override fun invoke(): EditComicChapterViewModel = resolveViewModel(
        vmClass = EditComicChapterViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        scope = activity.getKoinScope(),
        qualifier = qualifier,
        parameters = parameters
    )
}
