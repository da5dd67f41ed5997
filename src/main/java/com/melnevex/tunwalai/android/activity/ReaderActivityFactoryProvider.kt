/*
 * Supplies the activity's default ViewModel factory, reading it at each invoke rather than at
 * construction.
 */
package com.melnevex.tunwalai.android.activity

class ReaderActivityFactoryProvider(
    private val activity: androidx.activity.ComponentActivity,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
