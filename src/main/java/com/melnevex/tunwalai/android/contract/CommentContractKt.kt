@file:JvmName("CommentContractFactory")

package com.melnevex.tunwalai.android.contract

/**
 * Night mode is off unless asked for, and light mode is never forced. The result is the input for
 * CommentContract.
 */
fun contract(commentType: CommentType, forceNightMode: Boolean = false): CommentContractOptions {
    return CommentContractOptions(CommentOptions(commentType = commentType, forceNightMode = forceNightMode, forceLightMode = false))
}
