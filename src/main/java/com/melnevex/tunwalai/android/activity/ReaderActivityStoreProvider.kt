/*
 * Supplies the activity's ViewModelStore, reading it from the activity on every invoke.
 */
package com.melnevex.tunwalai.android.activity

class ReaderActivityStoreProvider(
    private val activity: androidx.activity.ComponentActivity,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
