/*
 * Creates a fragment's view binding on first read and caches it until clear() drops it, so the
 * next read rebuilds it.
 */
package com.melnevex.tunwalai.android.kotlin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<VB : ViewBinding> (
    private val viewBinder: (View) -> VB
) : ClearOnDestroyLifecycleObserver(), ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        // Needs an existing view; the observer is added only when a new binding is created.
        return binding ?: viewBinder(thisRef.requireView()).also {
            this.binding = it
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun clear() {
        this.binding = null
    }

}
