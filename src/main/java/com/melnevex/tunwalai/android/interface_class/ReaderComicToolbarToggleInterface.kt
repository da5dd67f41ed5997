/*
 * Comic reader toolbar toggle; both arguments default to null, so callers may leave either out.
 */
package com.melnevex.tunwalai.android.interface_class

interface ReaderComicToolbarToggleInterface {
    fun toggleToolbar(shouldShow: Boolean? = null, isShowProgress: Boolean? = null)
}
