/*
 * Builds the player fragment's own view model through Koin, placing it in the store of the owner
 * the producer supplies and resolving with the fragment's Koin scope.
 */
package com.melnevex.tunwalai.android.flow.video.player

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [VideoPlayerFragmentViewModel] through Koin, falling back to the
 * fragment's default creation extras.
 */
@OptIn(KoinInternalApi::class)
class VideoPlayerFragmentViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<VideoPlayerFragmentViewModel> {
    override fun invoke(): VideoPlayerFragmentViewModel {
        val store = ownerProducer.invoke().viewModelStore
        // Extras from the producer win. Without a producer the fragment's defaults are used, even
        // if the owner is an activity.
        val resolvedExtras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // With a null key the store returns an existing instance for this class and qualifier when
        // one is present; otherwise Koin creates one using the parameters producer.
        return resolveViewModel<VideoPlayerFragmentViewModel>(
            VideoPlayerFragmentViewModel::class,
            store,
            key = null,
            extras = resolvedExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
