/*
 * Property delegate that builds one TranslucentLoadingDialog on its first read, runs the
 * configuration block once, and returns that same dialog on every later read.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class TranslucentLoadingDelegate(private val block: TranslucentLoadingDialog.() -> Unit) :
    ReadOnlyProperty<Context, TranslucentLoadingDialog> {
    /**
     * The first context used owns the cached dialog, so a later read from another context still
     * gets that first dialog.
     */
    private var dialog: TranslucentLoadingDialog? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): TranslucentLoadingDialog {
        if (dialog == null)
            dialog = TranslucentLoadingDialog(thisRef).apply {
                block()
            }
        return dialog!!
    }

    /**
     * requireContext throws when the fragment is not attached, so read the property only after
     * attach.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): TranslucentLoadingDialog {
        return getValue(thisRef.requireContext(), property)
    }
}
