/*
 * Forwards to the wrapped collector only values that are UIState.Data instances, and any other
 * emitted value is discarded.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

class VideoDetailFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if(value is UIState.Data<*>) {
            collector.emit(value = value)
        }
    }

}
