/*
 * Supplies the activity's ViewModelStore, reading it from the activity at each invocation.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
