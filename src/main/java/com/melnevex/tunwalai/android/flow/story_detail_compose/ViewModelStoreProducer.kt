/*
 * Function object that yields the activity's ViewModelStore, read at each invocation rather than
 * captured at construction.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
