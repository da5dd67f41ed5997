/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, adding no
 * factory logic of its own.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
