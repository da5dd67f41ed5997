/*
 * Reader toolbar toggle; the flag is nullable but has no default, so every call must pass it.
 */
package com.melnevex.tunwalai.android.interface_class

interface ReaderToolbarToggleInterface {
    fun toggleToolbar(shouldShow: Boolean?)
}
