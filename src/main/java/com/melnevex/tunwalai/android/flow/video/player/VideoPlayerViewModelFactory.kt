/*
 * Builds the shared video player view model through Koin. Unlike the other factories here, it
 * picks creation extras based on the owner it resolves.
 */
package com.melnevex.tunwalai.android.flow.video.player

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [VideoPlayerViewModel] through Koin. Creation extras come from the producer,
 * else from the owner when it is a [ComponentActivity], else from the fragment.
 */
@OptIn(KoinInternalApi::class)
class VideoPlayerViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<VideoPlayerViewModel> {
    override fun invoke(): VideoPlayerViewModel {
        // The owner is resolved once and used for both the store and the extras check.
        val owner = ownerProducer.invoke()
        val store = owner.viewModelStore
        // For example, with an activity owner such as the one ActivityOwner supplies and no extras
        // producer, the activity's defaults are used; a fragment owner falls through to the
        // fragment's defaults.
        val resolvedExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Even with an activity owner, Koin resolution uses the fragment's scope.
        val scope = fragment.getKoinScope()
        return resolveViewModel<VideoPlayerViewModel>(
            VideoPlayerViewModel::class,
            store,
            key = null,
            extras = resolvedExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
