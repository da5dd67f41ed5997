/*
 * Returns the activity's default ViewModel factory, read from the activity anew on every
 * invocation.
 */
package com.melnevex.tunwalai.android.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
