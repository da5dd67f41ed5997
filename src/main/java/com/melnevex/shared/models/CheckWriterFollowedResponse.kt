/*
 * Response holding an optional list of Int ids, null when absent.
 */
package com.melnevex.shared.models

data class CheckWriterFollowedResponse(
    val items: List<Int>? = null
)
