/*
 * A property delegate that builds a DialogFragment's view binding on first read and caches it. It
 * also registers itself on the view lifecycle, so the cache is dropped after the view is
 * destroyed.
 */
package com.melnevex.tunwalai.android.kotlin

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogFragmentViewBindingDelegate<VB : ViewBinding>(
    private val viewBinder: (View) -> VB
) : ClearOnDestroyLifecycleObserver(), ReadOnlyProperty<DialogFragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): VB {
        // The first read must happen while the fragment has a view, because requireView throws
        // otherwise. Later reads return the cached binding until clear() runs.
        return binding ?: viewBinder(thisRef.requireView()).also { viewBinding ->
            binding = viewBinding
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun clear() {
        binding = null
    }
}
