/*
 * Supplies a ParagraphCommentViewModel lazily through Koin. Each invoke resolves the model in the
 * store of whatever owner the producer returns, and passes the qualifier and parameters to Koin
 * unchanged. Creation extras come from the producer, or from the fragment's defaults when no
 * producer is given.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class ParagraphCommentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ParagraphCommentViewModel {
    override fun invoke(): ParagraphCommentViewModel {
        // The owner producer runs on every invoke, so which store is used is decided at call time,
        // not at construction.
        val store = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment rather than the owner, so definitions are
        // looked up there even when the store belongs to another owner.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ParagraphCommentViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
