/*
 * Acts as a function that returns ViewModel CreationExtras: the supplied producer's result, or
 * else the activity's defaults.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComicDetailComposeActivityExtrasProducer(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * Falls back only when the producer itself is null, since its invoke() result cannot be null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
