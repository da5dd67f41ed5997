/*
 * Wraps a CommentOptions, and its three getters read the wrapped instance on each access.
 */
package com.melnevex.tunwalai.android.contract

class CommentContractOptions(
    val options: CommentOptions
) {
    val commentTypes: CommentType
        get() = options.commentType

    val isForceNightMode: Boolean
        get() = options.forceNightMode

    val isForceLightMode: Boolean
        get() = options.forceLightMode
}
