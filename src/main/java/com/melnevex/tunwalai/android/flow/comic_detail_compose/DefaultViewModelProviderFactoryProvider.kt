/*
 * Supplies the activity's default ViewModelProvider factory, reading it from the activity at each
 * invocation rather than at construction.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelProviderFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
