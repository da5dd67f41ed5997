/*
 * Builds the loading dialog on the first read, applies block to it once, then returns that same
 * dialog; reads from a fragment go through requireContext, so the fragment must be attached.
 */
package com.melnevex.tunwalai.android.dialog

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FullScreenLoadingDelegate(private val block: FullScreenLoadingDialog.() -> Unit) :
    ReadOnlyProperty<Context, FullScreenLoadingDialog> {
    /**
     * Cached for the delegate's whole life, so a later read with another context still gets the
     * first dialog.
     */
    private var dialog: FullScreenLoadingDialog? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): FullScreenLoadingDialog {
        if (dialog == null)
            dialog = FullScreenLoadingDialog(thisRef).apply {
                block()
            }
        return dialog!!
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): FullScreenLoadingDialog {
        return getValue(thisRef.requireContext(), property)
    }
}
