/*
 * Resolves MainActivityViewModel through Koin on each call, acting as a lazy producer for a
 * fragment. It takes the same steps as MyHistoryViewModelFactory: the store comes from the owner
 * function, extras fall back to the fragment's defaults when no extras producer is given or it
 * returns null, and definitions are looked up in the fragment's Koin scope.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves MainActivityViewModel from the store of the owner (the host activity) so it is shared.
@OptIn(KoinInternalApi::class)
class SharedMainActivityViewModelFactory(
                private val fragment: Fragment,
                private val qualifier: Qualifier?,
                private val owner: Function0<ViewModelStoreOwner>,
                private val extrasProducer: Function0<CreationExtras?>?,
                private val parameters: ParametersDefinition?
            ) : Function0<MainActivityViewModel> {
                override fun invoke(): MainActivityViewModel {
                    // Store and scope come from different objects, so an owner whose store
                    // outlives the fragment keeps one instance across fragments; qualifier and
                    // parameters only shape the instance when the store has none yet.
                    return resolveViewModel(
                        MainActivityViewModel::class,
                        owner().viewModelStore,
                        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                        qualifier = qualifier,
                        scope = fragment.getKoinScope(),
                        parameters = parameters
                    )
                }
            }
