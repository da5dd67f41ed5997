/*
 * Contract for a reader that reports its content state through a callback and can reapply its
 * theme.
 */
package com.melnevex.tunwalai.android.interface_class

import com.melnevex.tunwalai.android.base.State

interface NovelReaderInterface {

    fun getContentState(callback: (State<Boolean>) -> Unit)

    fun refreshViewTheme()
}
