package com.melnevex.tunwalai.android.utils

/**
 * A value exposed through LiveData that is to be handled once, e.g. a navigation or a message.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content the first time it is asked for; null after that.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * The content, whether or not it has been handled.
     */
    fun peekContent(): T = content
}
