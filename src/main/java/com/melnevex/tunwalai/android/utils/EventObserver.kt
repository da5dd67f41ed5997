package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Observes [Event]s and passes on only content not handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { content ->
            onEventUnhandledContent(content)
        }
    }
}

fun <T> LiveEvent<T>.asEventFlow(): Flow<T> = flow {
    // Conflated, so trySend never blocks the observer and a slow collector sees only the newest
    // value.
    val channel = Channel<T>(Channel.CONFLATED)
    val observer = Observer<Event<T>> { channel.trySend(it.peekContent()) }
    // LiveData requires observeForever on the main thread.
    withContext(Dispatchers.Main.immediate) { observeForever(observer) }
    try {
        for (element in channel) emit(element)
    } finally {
        // Observer removal has to run on the main thread even after the collector is cancelled
        GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
    }
}
