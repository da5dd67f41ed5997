/*
 * Supplies an EbookDetailViewModel through Koin when invoked, such as from a lazy delegate. The
 * model lives in the activity's ViewModelStore and uses the activity's Koin scope, so repeated
 * calls on one activity return the same instance.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EbookDetailViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<EbookDetailViewModel?> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): EbookDetailViewModel {
        // Extras come from extrasProducer when it exists and returns non-null; otherwise the
        // activity's default creation extras are used.
        return resolveViewModel(
            EbookDetailViewModel::class,
            this.activity.viewModelStore,
            extras = this.extrasProducer?.invoke() ?: this.activity.defaultViewModelCreationExtras,
            qualifier = this.qualifier,
            scope = this.activity.getKoinScope(),
            parameters = this.parameters
        )
    }
}
