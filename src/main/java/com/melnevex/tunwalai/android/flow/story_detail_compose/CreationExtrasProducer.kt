/*
 * Function object that yields CreationExtras for building a ViewModel, preferring a
 * caller-supplied producer over the activity's defaults.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity):
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer selects the activity's default extras, read at call time.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
