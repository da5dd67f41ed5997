@file:JvmName("CommentContractKt")

package com.melnevex.tunwalai.android.contract

/**
 * Night mode is off unless asked for. The result is the input for CommentContract.
 */
fun contract(commentType: CommentType, forceNightMode: Boolean = false): CommentContractOptions {
    return CommentContractOptions(CommentOptions(commentType = commentType, forceNightMode = forceNightMode))
}
