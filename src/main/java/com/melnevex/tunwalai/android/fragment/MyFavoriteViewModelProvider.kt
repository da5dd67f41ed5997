/*
 * Resolves a MyFavoriteViewModel through Koin when invoked. The view model is taken from, or
 * created in, the view model store of the owner that the owner function returns. Creation extras
 * come from the supplied function or, when none is given, from the fragment's defaults. The
 * qualifier and parameters are passed through, and dependencies are looked up in the fragment's
 * Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MyFavoriteViewModelProvider(
    private val fragment: Fragment, private val name: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<MyFavoriteViewModel> {
    override fun invoke(): MyFavoriteViewModel = resolveViewModel(
        MyFavoriteViewModel::class,
        owner().viewModelStore,
        extras = extras?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = name,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
