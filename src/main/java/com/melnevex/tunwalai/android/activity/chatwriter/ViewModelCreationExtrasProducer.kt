/*
 * Supplies CreationExtras from the given producer, and falls back to the activity's default extras
 * when the producer is null or returns null.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
