/*
 * Holds the comment type and theme flags; nothing stops both flags being true.
 */
package com.melnevex.tunwalai.android.contract

data class CommentOptions(
    val commentType: CommentType,
    val forceNightMode: Boolean,
    val forceLightMode: Boolean
)
